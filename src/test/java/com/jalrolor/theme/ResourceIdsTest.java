package com.jalrolor.theme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ids that the theme R$* classes spell out are the ones the built resource table holds. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void themeIdsMatchTheResourceTable() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        String[] types = {"attr", "color", "drawable", "id", "layout", "mipmap", "string", "style", "styleable"};
        for (String type : types) {
            Class<?> theme = Class.forName("com.jalrolor.theme.R$" + type);
            Class<?> built = Class.forName("com.jalrolor.jpkwt.R$" + type);
            for (Field f : theme.getFields()) {
                Object pinned = f.get(null);
                // getField throws if the built R class lacks the name. So every id pinned in the
                // theme R class must exist in the build.
                Object actual = built.getField(f.getName()).get(null);
                // Styleable entries are int arrays. They are compared whole and have no single
                // resource name to look up.
                if (pinned instanceof int[]) {
                    assertArrayEquals(f.getName(), (int[]) pinned, (int[]) actual);
                    continue;
                }
                assertEquals(type + "/" + f.getName(), pinned, actual);
                if (!type.equals("styleable")) {
                    // Style resources use dots where their R field names have underscores, so the
                    // name is mapped back before the lookup.
                    String name = type.equals("style") ? f.getName().replace('_', '.') : f.getName();
                    // dialog_transparent is the exception: its resource name keeps the
                    // underscores.
                    if (f.getName().equals("dialog_transparent")) name = f.getName();
                    assertEquals("com.jalrolor.jpkwt:" + type + "/" + name, res.getResourceName((Integer) pinned));
                }
            }
        }
    }
}
