#!/usr/bin/env python3
"""usage: arsc-types.py <resources.ap_> <R-source-dir> <type>=<id> ...

Debian's aapt (v1) always gives the attr type the id 1, but the app pins its attrs at
0x7f03xxxx (src/main/java/com/jalrolor/theme/R$attr.java). This moves each named type to
the given id and shifts the types in between, in the compiled table, in every compiled XML
file of the package and in the generated R.java files, so that all of them agree.
"""
import re
import struct
import sys
import zipfile
from pathlib import Path

REF_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference / attribute


def u16(b, o): return struct.unpack_from('<H', b, o)[0]
def u32(b, o): return struct.unpack_from('<I', b, o)[0]


class Remap:
    def __init__(self, perm):
        self.perm = perm

    def id(self, v):
        if v >> 24 == 0x7f and (v >> 16) & 0xff in self.perm:
            return (v & 0xff00ffff) | (self.perm[(v >> 16) & 0xff] << 16)
        return v

    def word(self, b, o):
        struct.pack_into('<I', b, o, self.id(u32(b, o)))

    def value(self, b, o):  # Res_value: size u16, res0 u8, dataType u8, data u32
        if b[o + 3] in REF_TYPES:
            self.word(b, o + 4)


def string_pool_order(b, o, order):
    """Rewrites the offset table of the string pool at o so that new index i is old order[i]."""
    count = u32(b, o + 8)
    offs = [u32(b, o + u16(b, o + 2) + 4 * i) for i in range(count)]
    for i, old in enumerate(order):
        struct.pack_into('<I', b, o + u16(b, o + 2) + 4 * i, offs[old])


def fix_table(b, moves):
    pkg = u16(b, 2)  # header size of the table chunk
    pkg += u32(b, pkg + 4)  # skip the global string pool
    assert u16(b, pkg) == 0x0200, 'no package chunk'
    type_strings = pkg + u32(b, pkg + 268)
    count = u32(b, type_strings + 8)
    names = []
    for i in range(count):
        so = type_strings + u32(b, type_strings + 20) + u32(b, type_strings + u16(b, type_strings + 2) + 4 * i)
        if u32(b, type_strings + 16) & 0x100:  # UTF-8
            n = b[so + 1] if b[so + 1] < 0x80 else ((b[so + 1] & 0x7f) << 8) | b[so + 2]
            start = so + (2 if b[so + 1] < 0x80 else 3)
            names.append(bytes(b[start:start + n]).decode())
        else:
            n = u16(b, so)
            names.append(bytes(b[so + 2:so + 2 + 2 * n]).decode('utf-16le'))
    order = list(names)
    for name, new_id in moves:
        order.remove(name)
        order.insert(new_id - 1, name)
    perm = {names.index(n) + 1: i + 1 for i, n in enumerate(order) if names.index(n) != i}
    remap = Remap(perm)
    string_pool_order(b, type_strings, [names.index(n) for n in order])
    o, end = pkg + u16(b, pkg + 2), pkg + u32(b, pkg + 4)
    while o < end:
        kind, head, size = u16(b, o), u16(b, o + 2), u32(b, o + 4)
        if kind in (0x0201, 0x0202) and b[o + 8] in perm:
            b[o + 8] = perm[b[o + 8]]
        if kind == 0x0201:
            entries, start = u32(b, o + 12), o + u32(b, o + 16)
            for i in range(entries):
                eo = u32(b, o + head + 4 * i)
                if eo == 0xffffffff:
                    continue
                e = start + eo
                if u16(b, e + 2) & 0x0001:  # complex entry: parent, count, maps
                    remap.word(b, e + 8)
                    m = e + u16(b, e)
                    for _ in range(u32(b, e + 12)):
                        remap.word(b, m)
                        remap.value(b, m + 4)
                        m += 12
                else:
                    remap.value(b, e + u16(b, e))
        o += size
    return remap


def fix_xml(b, remap):
    o = u16(b, 2)
    while o < len(b):
        kind, head, size = u16(b, o), u16(b, o + 2), u32(b, o + 4)
        if kind == 0x0180:  # resource map
            for w in range(o + head, o + size, 4):
                remap.word(b, w)
        elif kind == 0x0102:  # start element
            ext = o + head
            start, asize, acount = u16(b, ext + 8), u16(b, ext + 10), u16(b, ext + 12)
            for i in range(acount):
                remap.value(b, ext + start + i * asize + 12)
        o += size


def main():
    apk, rdir, moves = Path(sys.argv[1]), Path(sys.argv[2]), []
    for arg in sys.argv[3:]:
        name, new_id = arg.split('=')
        moves.append((name, int(new_id, 0)))
    with zipfile.ZipFile(apk) as z:
        items = [(info, bytearray(z.read(info))) for info in z.infolist()]
    remap = None
    for info, data in items:
        if info.filename == 'resources.arsc':
            remap = fix_table(data, moves)
    for info, data in items:
        if info.filename.endswith('.xml') and u16(data, 0) == 0x0003:
            fix_xml(data, remap)
    with zipfile.ZipFile(apk, 'w') as z:
        for info, data in items:
            z.writestr(info, bytes(data))
    pattern = re.compile(r'0x7f([0-9a-f]{2})([0-9a-f]{4})')
    for r in rdir.rglob('R.java'):
        text = r.read_text()
        r.write_text(pattern.sub(lambda m: '0x%08x' % remap.id(int(m.group(0), 16)), text))


if __name__ == '__main__':
    main()
