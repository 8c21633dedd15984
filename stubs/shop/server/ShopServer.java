/*
 * Stand-in for the shop backend and the IP lookup service the app calls (the *.example hosts and
 * the guess-you-like host), which cannot be had here: a small HTTP server answering every path
 * the app posts to, in the reply shapes its callbacks read, over the catalogue in catalogue.json
 * beside this file. Users, SMS codes, login tokens, orders, points and withdrawals live in memory.
 * Own code on the JDK's com.sun.net.httpserver. Start: java shop.server.ShopServer PORT [catalogue].
 * The app reaches it when its requests are redirected here (ApiClient.redirect). The catalogue's
 * image URLs (https://img.shop.example/...) are sent as URLs on this server (/img/...), which
 * answers them with a generated placeholder PNG: one solid circle, its colour taken from the path.
 */
package shop.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.ToDoubleFunction;

import javax.imageio.ImageIO;

public class ShopServer {
    /** Values each signed path joins, in order, before today's date (md5 of the joined text). */
    private static final Map<String, String> SIGNED = new HashMap<>();

    static {
        SIGNED.put("/app/api/v1/datas/uv", "vscode,cid,imei");
        SIGNED.put("/svc/api/v2/app/user/login", "vscode,cid,imei,imsi,phone,code");
        SIGNED.put("/shop/api/v2/app/user/register", "vscode,cid,imei,imsi,phone,code");
        SIGNED.put("/app/api/v2/app/user/info", "vscode,cid,imei,imsi,pid,utoken");
        SIGNED.put("/svc/api/v2/app/user/updpwd", "vscode,cid,imei,imsi,pid,pwd,phone,code,utoken");
        SIGNED.put("/svc/api/v2/app/user/updwe", "vscode,cid,imei,imsi,pid,wechat,phone,code,utoken");
        SIGNED.put("/svc/api/v2/app/user/order/add", "vscode,cid,imei,imsi,pid,oid,utoken");
        SIGNED.put("/api/v2/app/user/order/list", "vscode,cid,imei,imsi,pid,dtype,dstatus,utoken");
        SIGNED.put("/shop/api/v2/app/user/order/dlist", "vscode,cid,imei,imsi,pid,pid,utoken");
        SIGNED.put("/shop/api/v2/app/user/order/rlist", "vscode,cid,imei,imsi,pid,utoken");
        SIGNED.put("/shop/api/v2/app/user/order/remit", "vscode,cid,imei,imsi,pid,rid,pid,utoken,utoken");
        SIGNED.put("/shop/api/v2/helps/search", "para,rid,sort");
        SIGNED.put("/tjk/api/v2/helps/like", "ip,idfa,imei,os,ua,net,utoken");
    }

    private final HttpServer http;
    private final JSONObject catalogue;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JSONObject> users = new LinkedHashMap<>(); // by phone
    private final Map<String, String> smsCodes = new HashMap<>(); // phone -> last code sent
    private final Map<String, List<JSONObject>> orders = new HashMap<>(); // pid -> orders
    private final Map<String, List<JSONObject>> withdrawals = new HashMap<>(); // pid -> records
    private final Map<String, String> activeDays = new HashMap<>(); // imei -> last reported day
    private final Map<String, Integer> events = new HashMap<>(); // "code value" -> times reported

    public ShopServer(int port, File catalogueFile) throws IOException {
        catalogue = JSON.parseObject(new String(Files.readAllBytes(catalogueFile.toPath()), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File file = new File(args.length > 1 ? args[1] : "stubs/shop/server/catalogue.json");
        ShopServer server = new ShopServer(port, file);
        System.out.println("shop server on http://127.0.0.1:" + server.port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS a phone received last (the stand-in's delivery), or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private void handle(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().startsWith("/img/")) {
            image(ex);
            return;
        }
        String reply;
        try {
            Map<String, String> p = form(ex.getRequestBody());
            p.put("@ip", ex.getRemoteAddress().getAddress().getHostAddress());
            reply = route(ex.getRequestURI().getPath(), p);
        } catch (Exception e) {
            reply = JSON.toJSONString(envelope(-1, null, "server error: " + e));
        }
        if (reply == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        // the catalogue's images are fetched from this server
        byte[] body = reply.replace("https://img.shop.example/", "http://127.0.0.1:" + port() + "/img/").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A placeholder picture for any image path: a solid circle on white, its hue from the path. */
    private static void image(HttpExchange ex) throws IOException {
        int color = java.awt.Color.HSBtoRGB(Integer.parseInt(md5(ex.getRequestURI().getPath()).substring(0, 4), 16) / 65536f, 0.6f, 0.85f);
        BufferedImage img = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 160; y++) {
                img.setRGB(x, y, (x - 120) * (x - 120) + (y - 80) * (y - 80) <= 60 * 60 ? color : 0xffffff);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream out = ex.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private synchronized String route(String path, Map<String, String> p) {
        boolean plain = path.startsWith("/shop/api/v2/helps/") && !path.endsWith("/like");
        if (SIGNED.containsKey(path) && !signed(SIGNED.get(path), p)) {
            return JSON.toJSONString(plain ? error(-2, "token error") : envelope(-2, null, "token error"));
        }
        switch (path) {
            case "/app/api/v1/clients/city": return JSON.toJSONString(city(p.get("@ip")));
            case "/shop/api/v2/helps/search": return JSON.toJSONString(search(p));
            case "/shop/api/v2/helps/convert": return JSON.toJSONString(convert(p.get("sid")));
            case "/shop/api/v2/helps/detail": return JSON.toJSONString(detail(p.get("sid"), "1".equals(p.get("dtype"))));
        }
        Object data;
        switch (path) {
            case "/app/api/v1/shops/searchbug": data = catalogue.getJSONArray("blacklist").toJSONString(); break;
            case "/shop/api/v1/shops/searchTag": data = hint(); break;
            case "/app/api/v1/clients/updateCheck/0": data = update(p); break;
            case "/app/api/v1/datas/uv": data = active(p); break;
            case "/app/api/v1/datas/event": data = event(p); break;
            case "/shop/api/v1/activitys/banners": data = banners(catalogue.getJSONArray("banners")); break;
            case "/shop/api/v1/activitys/banners2": data = empty(p.get("rid")) ? null : banners(catalogue.getJSONArray("sections")); break;
            case "/shop/api/v1/assorts/list": data = categories(); break;
            case "/shop/api/v1/shops/wares": data = wares(p); break;
            case "/shop/api/v1/materiels/list": data = materiels(p); break;
            case "/tjk/api/v2/helps/like": data = guessLike(p); break;
            case "/svc/api/v2/app/user/sms": data = sms(p.get("phone")); break;
            case "/svc/api/v2/app/user/login": data = login(p); break;
            case "/shop/api/v2/app/user/register": data = register(p); break;
            case "/app/api/v2/app/user/info": data = info(p); break;
            case "/svc/api/v2/app/user/updpwd": data = change(p, "psw", p.get("pwd")); break;
            case "/svc/api/v2/app/user/updwe": data = change(p, "wechat", p.get("wechat")); break;
            case "/svc/api/v2/app/user/order/add": data = addOrder(p); break;
            case "/api/v2/app/user/order/list": data = listOrders(p); break;
            case "/shop/api/v2/app/user/order/dlist": data = gifts(p); break;
            case "/shop/api/v2/app/user/order/rlist": data = records(p); break;
            case "/shop/api/v2/app/user/order/remit": data = remit(p); break;
            default: return null;
        }
        if (data instanceof Failure) return JSON.toJSONString(envelope(((Failure) data).code, null, ((Failure) data).msg));
        if (data == null) return JSON.toJSONString(envelope(0, null, "no data"));
        return JSON.toJSONString(envelope(1, data, ""));
    }

    // ------------------------------------------------------------ catalogue

    private String hint() {
        // the hot word that most wares carry in their names
        String best = "";
        long bestCount = -1;
        for (Object w : catalogue.getJSONArray("hotwords")) {
            long n = waresList().stream().filter(x -> x.getString("sname").contains((String) w)).count();
            if (n > bestCount) {
                best = (String) w;
                bestCount = n;
            }
        }
        return best;
    }

    /** Banners as the app reads them: a ware banner (btype 1) carries the ware's JSON in "shops". */
    private JSONArray banners(JSONArray list) {
        JSONArray out = new JSONArray();
        for (Object o : list) out.add(banner((JSONObject) o));
        return out;
    }

    private JSONObject banner(JSONObject b) {
        JSONObject out = (JSONObject) b.clone();
        JSONObject w = empty(b.getString("shops")) ? null : ware(b.getString("shops"));
        if (w != null) out.put("shops", wareBean(w).toJSONString());
        return out;
    }

    private JSONArray categories() {
        JSONArray out = new JSONArray();
        for (Object o : catalogue.getJSONArray("categories")) {
            JSONObject c = (JSONObject) ((JSONObject) o).clone();
            c.put("bdata", banner(c.getJSONObject("bdata")));
            out.add(c);
        }
        return out;
    }

    private Object update(Map<String, String> p) {
        JSONObject v = catalogue.getJSONObject("version");
        // a channel (cid) with a release of its own is checked against that one
        JSONObject channel = v.getJSONObject("channels") == null ? null : v.getJSONObject("channels").getJSONObject(p.get("cid"));
        if (channel != null) v = channel;
        int current = parseInt(p.get("vs"), 0);
        if (current >= v.getIntValue("code")) return new Failure(0, "已是最新版本");
        JSONObject data = new JSONObject();
        data.put("src", v.getString("src"));
        return data;
    }

    private Object active(Map<String, String> p) {
        if (empty(p.get("imei"))) return new Failure(0, "imei missing");
        activeDays.put(p.get("imei"), today());
        // the number of devices active today
        return String.valueOf(activeDays.values().stream().filter(today()::equals).count());
    }

    private Object event(Map<String, String> p) {
        if (empty(p.get("code"))) return new Failure(0, "code missing");
        // how often this code and value were reported
        return String.valueOf(events.merge(p.get("code") + " " + p.getOrDefault("value", ""), 1, Integer::sum));
    }

    private List<JSONObject> waresList() {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : catalogue.getJSONArray("wares")) list.add((JSONObject) o);
        return list;
    }

    private JSONObject ware(String sid) {
        for (JSONObject w : waresList()) if (w.getString("sid").equals(sid)) return w;
        return null;
    }

    private static boolean tagged(JSONObject w, int tag) {
        return w.getJSONArray("tags").contains(tag);
    }

    private static double finalPrice(JSONObject w) {
        return w.getDoubleValue("sprice") - w.getDoubleValue("coupon");
    }

    /** A ware as the app's WareBean reads it; links and images follow from its id. */
    private static JSONObject wareBean(JSONObject w) {
        String sid = w.getString("sid");
        JSONObject b = new JSONObject(new LinkedHashMap<>());
        for (String k : new String[]{"sid", "sname", "sprice", "syprice", "coupon", "sales", "mtype", "fcode", "shopTitle", "provcity"}) {
            b.put(k, w.get(k));
        }
        b.put("sicon", "https://img.shop.example/item/" + sid + ".jpg");
        b.put("simgs", String.join(",", images(sid)));
        b.put("sllink", "https://item.shop.example/item.htm?id=" + sid);
        b.put("cllink", w.getDoubleValue("coupon") > 0 ? "https://uland.shop.example/coupon?id=" + sid : "");
        b.put("couponInfo", w.getDoubleValue("coupon") > 0 ? "满" + (int) w.getDoubleValue("sprice") + "元减" + (int) w.getDoubleValue("coupon") + "元" : "");
        return b;
    }

    private static List<String> images(String sid) {
        return Arrays.asList("https://img.shop.example/item/" + sid + "_1.jpg", "https://img.shop.example/item/" + sid + "_2.jpg");
    }

    private static <T> List<T> page(List<T> list, Map<String, String> p, int defaultSize) {
        int num = Math.max(1, parseInt(p.get("pageNum"), 1));
        int size = Math.max(1, parseInt(p.get("pageSize"), defaultSize));
        int from = Math.min(list.size(), (num - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** Wares of list ltype narrowed by key (-1: all), sorted by stype/sorder, one page. */
    private Object wares(Map<String, String> p) {
        int ltype = parseInt(p.get("ltype"), -1);
        int key = parseInt(p.get("key"), -1);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject w : waresList()) {
            if (tagged(w, ltype) && (key == -1 || tagged(w, key))) list.add(w);
        }
        ToDoubleFunction<JSONObject> by;
        switch (parseInt(p.get("stype"), 0)) {
            case 1: by = w -> w.getDoubleValue("sales"); break;
            case 2: by = ShopServer::finalPrice; break;
            case 3: by = w -> w.getDoubleValue("coupon"); break;
            default: by = null;
        }
        if (by != null) {
            Comparator<JSONObject> c = Comparator.comparingDouble(by);
            list.sort(parseInt(p.get("sorder"), 0) == 1 ? c : c.reversed());
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject w : page(list, p, 20)) out.add(wareBean(w));
        return out;
    }

    private Object materiels(Map<String, String> p) {
        int mid = parseInt(p.get("mid"), -1);
        List<JSONObject> out = new ArrayList<>();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject w : waresList()) if (tagged(w, mid)) list.add(w);
        for (JSONObject w : page(list, p, 30)) {
            JSONObject b = wareBean(w);
            JSONObject m = new JSONObject(new LinkedHashMap<>());
            m.put("itemId", Long.parseLong(w.getString("sid")));
            m.put("title", w.getString("sname"));
            m.put("zkFinalPrice", w.getString("sprice"));
            m.put("couponAmount", w.getDoubleValue("coupon"));
            m.put("volume", w.getLongValue("sales"));
            m.put("couponShareUrl", b.getString("cllink").isEmpty() ? b.getString("sllink") : b.getString("cllink"));
            m.put("pictUrl", b.getString("sicon"));
            m.put("smallImages", images(w.getString("sid")));
            m.put("shopTitle", w.getString("shopTitle"));
            m.put("userType", w.getIntValue("mtype"));
            m.put("fcode", w.getIntValue("fcode"));
            out.add(m);
        }
        return out;
    }

    private JSONObject convert(String sid) {
        JSONObject w = empty(sid) ? null : ware(sid);
        if (w == null) return error(1, "商品不存在");
        JSONObject b = wareBean(w);
        String code = md5("tbk" + sid).substring(0, 11);
        JSONObject data = new JSONObject(new LinkedHashMap<>());
        boolean coupon = w.getDoubleValue("coupon") > 0;
        data.put("coupon_click_url", coupon ? b.getString("cllink") + "&pid=mm_jpkwt" : "");
        data.put("coupon_short_url", "https://s.shop.example/" + code.substring(0, 7));
        data.put("sclick_url", b.getString("sllink") + "&pid=mm_jpkwt");
        data.put("tbk_pwd", "￥" + code.toUpperCase() + "￥");
        JSONObject r = error(0, "");
        r.put("result", coupon ? 1 : 0);
        r.put("data", data);
        return r;
    }

    private JSONObject detail(String sid, boolean shop) {
        JSONObject w = empty(sid) ? null : ware(sid);
        if (w == null) return error(1, "商品不存在");
        JSONObject data = new JSONObject(new LinkedHashMap<>());
        data.put("sid", sid);
        if (shop) {
            JSONObject s = catalogue.getJSONObject("shops").getJSONObject(w.getString("shopTitle"));
            JSONObject seller = s == null ? new JSONObject() : (JSONObject) s.clone();
            seller.put("shopName", w.getString("shopTitle"));
            data.put("seller", seller);
            data.put("images", images(sid));
        } else {
            List<String> details = new ArrayList<>();
            for (int i = 1; i <= 3; i++) details.add("https://img.shop.example/detail/" + sid + "_" + i + ".jpg");
            data.put("item_detail", details);
        }
        JSONObject r = error(0, "");
        r.put("data", data);
        return r;
    }

    private static JSONObject searchBean(JSONObject w) {
        JSONObject b = wareBean(w);
        JSONObject s = new JSONObject(new LinkedHashMap<>());
        s.put("num_iid", w.getString("sid"));
        s.put("title", w.getString("sname"));
        s.put("pict_url", b.getString("sicon"));
        s.put("white_image", "");
        s.put("item_url", b.getString("sllink"));
        s.put("coupon_share_url", b.getString("cllink"));
        s.put("small_images", images(w.getString("sid")));
        s.put("user_type", w.getIntValue("mtype"));
        s.put("coupon", w.getDoubleValue("coupon"));
        s.put("zk_final_price", w.getDoubleValue("sprice"));
        s.put("reserve_price", w.getDoubleValue("syprice"));
        s.put("volume", w.getIntValue("sales"));
        s.put("shop_title", w.getString("shopTitle"));
        s.put("provcity", w.getString("provcity"));
        s.put("fcode", w.getIntValue("fcode"));
        return s;
    }

    /**
     * Keyword search over the ware names. onlysearch=1 (a clipboard text) answers the one ware the
     * text names as search_type 2; otherwise the matches, filtered and sorted, as search_type 1.
     */
    private JSONObject search(Map<String, String> p) {
        String keyword = p.getOrDefault("para", "").replace(" ", "").toLowerCase();
        if (keyword.isEmpty()) return error(1, "keyword missing");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject w : waresList()) {
            String name = w.getString("sname").replace(" ", "").toLowerCase();
            if (name.contains(keyword) || ("1".equals(p.get("onlysearch")) && keyword.contains(name))) hits.add(w);
        }
        if ("1".equals(p.get("hasCoupon"))) hits.removeIf(w -> w.getDoubleValue("coupon") <= 0);
        if ("1".equals(p.get("onlysearch")) && hits.size() == 1) {
            JSONObject s = searchBean(hits.get(0));
            JSONObject smart = new JSONObject(new LinkedHashMap<>());
            smart.put("item_id", s.get("num_iid"));
            smart.put("coupon_amount", s.get("coupon"));
            for (String k : new String[]{"title", "pict_url", "item_url", "coupon_share_url", "small_images", "user_type",
                    "zk_final_price", "reserve_price", "volume", "shop_title", "provcity"}) {
                smart.put(k, s.get(k));
            }
            JSONObject r = error(0, "");
            r.put("search_type", 2);
            r.put("result", 1);
            r.put("data", smart);
            return r;
        }
        String sort = p.getOrDefault("sort", "");
        ToDoubleFunction<JSONObject> by = null;
        if (sort.startsWith("tk_total_sales") || sort.startsWith("total_sales")) by = w -> w.getDoubleValue("sales");
        else if (sort.startsWith("price")) by = ShopServer::finalPrice;
        else if (sort.startsWith("tk_rate")) by = w -> w.getDoubleValue("fcode");
        if (by != null) {
            Comparator<JSONObject> c = Comparator.comparingDouble(by);
            hits.sort(sort.endsWith("_asc") ? c : c.reversed());
        }
        List<JSONObject> results = new ArrayList<>();
        for (JSONObject w : page(hits, p, 30)) results.add(searchBean(w));
        JSONObject r = error(0, "");
        r.put("search_type", 1);
        r.put("total_results", hits.size());
        r.put("result_list", results);
        return r;
    }

    private Object guessLike(Map<String, String> p) {
        if (empty(p.get("ip"))) return new Failure(0, "ip missing");
        List<JSONObject> list = waresList();
        list.sort(Comparator.comparingDouble((JSONObject w) -> w.getDoubleValue("sales")).reversed());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject w : page(list, p, 20)) {
            JSONObject b = wareBean(w);
            JSONObject g = new JSONObject(new LinkedHashMap<>());
            g.put("num_iid", w.getString("sid"));
            g.put("title", w.getString("sname"));
            g.put("pict_url", b.getString("sicon"));
            g.put("zk_final_price", w.getDoubleValue("sprice"));
            g.put("reserve_price", w.getDoubleValue("syprice"));
            g.put("coupon_amount", w.getDoubleValue("coupon"));
            g.put("user_type", w.getIntValue("mtype"));
            g.put("volume", w.getIntValue("sales"));
            g.put("shop_title", w.getString("shopTitle"));
            g.put("coupon_info", b.getString("couponInfo"));
            g.put("item_url", b.getString("sllink"));
            g.put("fcode", w.getIntValue("fcode"));
            g.put("simgs", images(w.getString("sid")));
            out.add(g);
        }
        JSONObject data = new JSONObject();
        data.put("data", out);
        return data;
    }

    private JSONObject city(String ip) {
        JSONObject r = new JSONObject(new LinkedHashMap<>());
        r.put("cip", ip);
        r.put("cid", "999999");
        r.put("cname", "未知");
        for (Object o : catalogue.getJSONArray("cities")) {
            JSONObject c = (JSONObject) o;
            if (ip.startsWith(c.getString("prefix"))) {
                r.put("cid", c.getString("cid"));
                r.put("cname", c.getString("cname"));
                break;
            }
        }
        return r;
    }

    // ------------------------------------------------------------ users

    private Object sms(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) return new Failure(0, "手机号码不正确");
        smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return "";
    }

    /** True, and the code used up, when code is the last SMS code sent to phone. */
    private boolean smsMatches(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) return false;
        smsCodes.remove(phone);
        return true;
    }

    private static JSONObject publicUser(JSONObject u) {
        JSONObject out = (JSONObject) u.clone();
        out.remove("psw");
        return out;
    }

    private Object login(Map<String, String> p) {
        JSONObject u = users.get(p.get("phone"));
        if (u == null) return new Failure(-1, "此用户不存在,请注册后重试");
        boolean ok = "1".equals(p.get("dtype")) ? u.getString("psw").equals(p.get("code")) : smsMatches(p.get("phone"), p.get("code"));
        if (!ok) return new Failure(-3, "1".equals(p.get("dtype")) ? "密码错误" : "验证码错误");
        u.put("utoken", newToken());
        u.put("loginTime", System.currentTimeMillis());
        if (!empty(p.get("city")) && !"none".equals(p.get("city"))) u.put("info", p.get("city"));
        return publicUser(u);
    }

    private Object register(Map<String, String> p) {
        String phone = p.get("phone");
        if (phone == null || !phone.matches("1\\d{10}") || empty(p.get("pwd"))) return new Failure(-2, "参数错误");
        if (users.containsKey(phone)) return new Failure(-4, "用户已存在");
        if (!smsMatches(phone, p.get("code"))) return new Failure(-5, "验证码错误");
        JSONObject u = new JSONObject(new LinkedHashMap<>());
        u.put("pid", String.valueOf(10001 + users.size()));
        u.put("phone", phone);
        u.put("psw", p.get("pwd"));
        u.put("utoken", newToken());
        u.put("nick", phone.substring(0, 3) + "****" + phone.substring(7));
        u.put("wechat", "");
        u.put("zwechat", catalogue.getJSONObject("service").getString("wechat"));
        u.put("points", 0L);
        u.put("info", empty(p.get("city")) ? "" : p.get("city"));
        u.put("createTime", System.currentTimeMillis());
        u.put("loginTime", System.currentTimeMillis());
        users.put(phone, u);
        return publicUser(u);
    }

    /** The user whose pid and login token the request carries, or null. */
    private JSONObject user(Map<String, String> p) {
        for (JSONObject u : users.values()) {
            if (u.getString("pid").equals(p.get("pid")) && u.getString("utoken").equals(p.get("utoken"))) return u;
        }
        return null;
    }

    private Object info(Map<String, String> p) {
        JSONObject u = user(p);
        if (u == null) return new Failure(-1, "登录已失效");
        JSONObject out = new JSONObject(new LinkedHashMap<>());
        for (String k : new String[]{"phone", "pid", "utoken", "wechat", "zwechat", "points"}) out.put(k, u.get(k));
        return out;
    }

    private Object change(Map<String, String> p, String field, String value) {
        JSONObject u = user(p);
        if (u == null) return new Failure(-1, "登录已失效");
        if (!u.getString("phone").equals(p.get("phone")) || !smsMatches(p.get("phone"), p.get("code"))) return new Failure(-5, "验证码错误");
        if (empty(value)) return new Failure(-2, "参数错误");
        u.put(field, value);
        return "";
    }

    private Object addOrder(Map<String, String> p) {
        JSONObject u = user(p);
        if (u == null) return new Failure(-1, "登录已失效");
        String oid = p.get("oid");
        for (List<JSONObject> list : orders.values()) {
            for (JSONObject o : list) if (o.getString("oid").equals(oid)) return new Failure(-6, "订单已提交");
        }
        JSONObject deal = null;
        for (Object d : catalogue.getJSONArray("deals")) if (((JSONObject) d).getString("oid").equals(oid)) deal = (JSONObject) d;
        if (deal == null) return new Failure(0, "未找到此订单");
        JSONObject w = ware(deal.getString("sid"));
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("oid", oid);
        o.put("foid", md5(oid).substring(0, 10));
        o.put("sname", w == null ? "" : w.getString("sname"));
        o.put("sicon", w == null ? "" : wareBean(w).getString("sicon"));
        o.put("fmoney", deal.getString("fmoney"));
        o.put("dstatus", deal.getIntValue("dstatus"));
        o.put("scode", deal.getIntValue("scode"));
        o.put("ctime", now());
        o.put("jtime", deal.getIntValue("dstatus") == 1 ? now() : deal.containsKey("days") ? daysLater(deal.getLongValue("days")) : "");
        o.put("info", "");
        // a credited order adds its points at once
        if (deal.getIntValue("dstatus") == 1) u.put("points", u.getLongValue("points") + deal.getIntValue("scode"));
        orders.computeIfAbsent(u.getString("pid"), k -> new ArrayList<>()).add(o);
        return o;
    }

    private Object listOrders(Map<String, String> p) {
        JSONObject u = user(p);
        if (u == null) return new Failure(-1, "登录已失效");
        int state = parseInt(p.get("dstatus"), 10);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : orders.getOrDefault(u.getString("pid"), new ArrayList<>())) {
            if (state == 10 || o.getIntValue("dstatus") == state) list.add(o);
        }
        JSONObject data = new JSONObject();
        data.put("list", page(list, p, 5000));
        return data;
    }

    private Object gifts(Map<String, String> p) {
        JSONObject u = user(p);
        if (u == null) return new Failure(-1, "登录已失效");
        JSONArray out = new JSONArray();
        for (Object o : catalogue.getJSONArray("gifts")) {
            JSONObject g = (JSONObject) ((JSONObject) o).clone();
            // 1: the user holds enough points for it
            g.put("rstatus", u.getLongValue("points") >= Long.parseLong(g.getString("rcode")) ? 1 : 0);
            out.add(g);
        }
        return out;
    }

    private Object records(Map<String, String> p) {
        JSONObject u = user(p);
        if (u == null) return new Failure(-1, "登录已失效");
        List<JSONObject> list = new ArrayList<>(withdrawals.getOrDefault(u.getString("pid"), new ArrayList<>()));
        java.util.Collections.reverse(list); // newest first
        JSONObject data = new JSONObject();
        data.put("list", page(list, p, 5000));
        return data;
    }

    private Object remit(Map<String, String> p) {
        JSONObject u = user(p);
        if (u == null) return new Failure(-1, "登录已失效");
        JSONObject gift = null;
        for (Object o : catalogue.getJSONArray("gifts")) if (((JSONObject) o).getString("rid").equals(p.get("rid"))) gift = (JSONObject) o;
        if (gift == null) return new Failure(-2, "礼品不存在");
        long cost = Long.parseLong(gift.getString("rcode"));
        if (u.getLongValue("points") < cost) return new Failure(-7, "积分不足");
        u.put("points", u.getLongValue("points") - cost);
        JSONObject r = new JSONObject(new LinkedHashMap<>());
        r.put("ctime", now());
        r.put("dmoney", gift.getString("dmoney"));
        r.put("dstatus", 0);
        r.put("qcode", newToken().substring(0, 8).toUpperCase());
        r.put("rcode", gift.getString("rcode"));
        r.put("dwechat", empty(p.get("we")) ? u.getString("wechat") : p.get("we"));
        r.put("qwechat", u.getString("zwechat"));
        r.put("info", gift.getString("rname"));
        withdrawals.computeIfAbsent(u.getString("pid"), k -> new ArrayList<>()).add(r);
        return r;
    }

    // ------------------------------------------------------------ helpers

    private static final class Failure {
        final int code;
        final String msg;

        Failure(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }

    private static JSONObject envelope(int code, Object data, String msg) {
        JSONObject r = new JSONObject(new LinkedHashMap<>());
        r.put("code", code);
        r.put("data", data);
        r.put("msg", msg);
        return r;
    }

    private static JSONObject error(int error, String msg) {
        JSONObject r = new JSONObject(new LinkedHashMap<>());
        r.put("error", error);
        r.put("msg", msg);
        return r;
    }

    /** The token is md5 of the listed values joined in order and the date, today's or yesterday's. */
    private static boolean signed(String names, Map<String, String> p) {
        StringBuilder joined = new StringBuilder();
        for (String n : names.split(",")) joined.append(p.getOrDefault(n, ""));
        String token = p.get("token");
        for (long back = 0; back <= 1; back++) {
            String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(back)));
            if (md5(joined + date).equals(token)) return true;
        }
        return false;
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x & 0xff));
        return s.toString();
    }

    private static String md5(String text) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                s.append(String.format("%02x", x & 0xff));
            }
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        Map<String, String> p = new HashMap<>();
        for (String pair : buf.toString("UTF-8").split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return p;
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String now() {
        return daysLater(0);
    }

    /** The time that many days from now; a pending order's expected credit date. */
    private static String daysLater(long days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(days)));
    }
}
