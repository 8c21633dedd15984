package com.facebook.drawee.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.AttributeSet;

import com.facebook.drawee.R;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hierarchy that GenericDraweeView builds follows the XML attributes it is inflated with. */
@RunWith(RobolectricTestRunner.class)
public class GenericDraweeViewTest {

    @Test
    public void xmlAttributesShapeTheHierarchy() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.placeholderImage, "@mipmap/taobao_loading")
                .addAttribute(R.attr.roundedCornerRadius, "12px")
                .addAttribute(R.attr.roundTopLeft, "false")
                .addAttribute(R.attr.roundingBorderWidth, "3px")
                .build();
        GenericDraweeView view = new GenericDraweeView(RuntimeEnvironment.getApplication(), attrs);

        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        assertTrue(hierarchy.hasPlaceholderImage());
        RoundingParams rounding = hierarchy.getRoundingParams();
        // A corner radius on its own does not turn the image into a circle.
        assertFalse(rounding.getRoundAsCircle());
        // Radii come as x,y pairs starting at top-left and going clockwise. roundTopLeft=false
        // zeroes only the first pair, so 12px stays on the other three corners.
        assertArrayEquals(new float[] {0, 0, 12, 12, 12, 12, 12, 12}, rounding.getCornersRadii(), 0f);
        assertEquals(3f, rounding.getBorderWidth(), 0f);

        // Without attributes nothing is rounded and there is no placeholder.
        GenericDraweeHierarchy plain =
                new GenericDraweeView(RuntimeEnvironment.getApplication(), null).getHierarchy();
        assertFalse(plain.hasPlaceholderImage());
        // With no attributes no RoundingParams exist at all, so a caller reading them must handle
        // null.
        assertNull(plain.getRoundingParams());
    }
}
