package com.facebook.drawee.view;

import a.a.a.b.a.m;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.drawee.R;

import d.d.f.e.c_2;
import d.d.f.f.a_2;
import d.d.f.f.d_2;
import d.d.h.p.b_2;

import java.util.List;

/**
 * View whose drawee hierarchy is built from GenericDraweeHierarchy XML attributes as soon as the
 * view is constructed.
 */
public class GenericDraweeView extends DraweeView<a_2> {
  /**
   * Both constructors call a() after super, so the attributes are applied before the view is used.
   * attrs may be null.
   */
  public GenericDraweeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    a(context, attrs);
  }
  
  public GenericDraweeView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    a(context, attrs);
  }
  
  /**
   * Reads the styled attributes into a builder, resolves corner rounding and then sets the
   * hierarchy. With null attrs every option keeps the builder's default and all four corner flags
   * stay true.
   */
  public void a(Context context, AttributeSet attrs) {
    b_2.b();
    b_2.b();
    Resources resources = context.getResources();
    d.d.f.f.b_2 builder = new d.d.f.f.b_2(resources);
    int autoRotateInterval = 0;
    int cornerRadius = 0;
    // Corner flags default to true, so a corner is rounded unless an attribute turns it off.
    boolean roundTopLeft = true;
    boolean roundTopRight = true;
    boolean roundBottomRight = true;
    boolean roundBottomLeft = true;
    if (attrs != null) {
      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GenericDraweeHierarchy);
      // Start/end flags matter only once they are merged into the physical corners after the loop.
      boolean roundTopStart = true;
      boolean roundTopEnd = true;
      boolean roundBottomStart = true;
      boolean roundBottomEnd = true;
      try {
        int indexCount = typedArray.getIndexCount();
        // Walks only the attributes actually set in XML, so unset ones never overwrite builder
        // defaults.
        for (int position = 0; position < indexCount; position++) {
          int index = typedArray.getIndex(position);
          if (index == R.styleable.GenericDraweeHierarchy_actualImageScaleType) {
            builder.n = m.a(typedArray, index);
          } else if (index == R.styleable.GenericDraweeHierarchy_placeholderImage) {
            builder.f = m.a(context, typedArray, index);
          } else if (index == R.styleable.GenericDraweeHierarchy_pressedStateOverlayImage) {
            builder.b(m.a(context, typedArray, index));
          } else if (index == R.styleable.GenericDraweeHierarchy_progressBarImage) {
            builder.c(m.a(context, typedArray, index));
          } else if (index == R.styleable.GenericDraweeHierarchy_fadeDuration) {
            builder.d_4 = typedArray.getInt(index, 0);
          } else if (index == R.styleable.GenericDraweeHierarchy_viewAspectRatio) {
            builder.e = typedArray.getFloat(index, 0.0F);
          } else if (index == R.styleable.GenericDraweeHierarchy_placeholderImageScaleType) {
            builder.g = m.a(typedArray, index);
          } else if (index == R.styleable.GenericDraweeHierarchy_retryImage) {
            builder.h = m.a(context, typedArray, index);
          } else if (index == R.styleable.GenericDraweeHierarchy_retryImageScaleType) {
            builder.i = m.a(typedArray, index);
          } else if (index == R.styleable.GenericDraweeHierarchy_failureImage) {
            builder.j = m.a(context, typedArray, index);
          } else if (index == R.styleable.GenericDraweeHierarchy_failureImageScaleType) {
            builder.k = m.a(typedArray, index);
          } else if (index == R.styleable.GenericDraweeHierarchy_progressBarImageScaleType) {
            builder.m = m.a(typedArray, index);
          } else if (index == R.styleable.GenericDraweeHierarchy_progressBarAutoRotateInterval) {
            // Kept local because it takes effect only after the loop, once the progress bar
            // drawable is known.
            autoRotateInterval = typedArray.getInteger(index, autoRotateInterval);
          } else if (index == R.styleable.GenericDraweeHierarchy_backgroundImage) {
            builder.q = m.a(context, typedArray, index);
          } else if (index == R.styleable.GenericDraweeHierarchy_overlayImage) {
            builder.a(m.a(context, typedArray, index));
          } else if (index == R.styleable.GenericDraweeHierarchy_roundAsCircle) {
            // builder.t is created by whichever rounding attribute comes first, and later ones
            // reuse the same instance, so attribute order does not matter.
            if (builder.t == null) {
              builder.t = new d_2();
            }
            builder.t.b = typedArray.getBoolean(index, false);
          } else if (index == R.styleable.GenericDraweeHierarchy_roundedCornerRadius) {
            cornerRadius = typedArray.getDimensionPixelSize(index, cornerRadius);
          } else if (index == R.styleable.GenericDraweeHierarchy_roundTopLeft) {
            roundTopLeft = typedArray.getBoolean(index, roundTopLeft);
          } else if (index == R.styleable.GenericDraweeHierarchy_roundTopRight) {
            roundTopRight = typedArray.getBoolean(index, roundTopRight);
          } else if (index == R.styleable.GenericDraweeHierarchy_roundBottomLeft) {
            roundBottomLeft = typedArray.getBoolean(index, roundBottomLeft);
          } else if (index == R.styleable.GenericDraweeHierarchy_roundBottomRight) {
            roundBottomRight = typedArray.getBoolean(index, roundBottomRight);
          } else if (index == R.styleable.GenericDraweeHierarchy_roundTopStart) {
            roundTopStart = typedArray.getBoolean(index, roundTopStart);
          } else if (index == R.styleable.GenericDraweeHierarchy_roundTopEnd) {
            roundTopEnd = typedArray.getBoolean(index, roundTopEnd);
          } else if (index == R.styleable.GenericDraweeHierarchy_roundBottomStart) {
            roundBottomStart = typedArray.getBoolean(index, roundBottomStart);
          } else if (index == R.styleable.GenericDraweeHierarchy_roundBottomEnd) {
            roundBottomEnd = typedArray.getBoolean(index, roundBottomEnd);
          } else if (index == R.styleable.GenericDraweeHierarchy_roundWithOverlayColor) {
            if (builder.t == null) {
              builder.t = new d_2();
            }
            d_2 roundingParams = builder.t;
            roundingParams.d_4 = typedArray.getColor(index, 0);
            roundingParams.a_5 = d_2.a_2.OVERLAY_COLOR;
          } else if (index == R.styleable.GenericDraweeHierarchy_roundingBorderWidth) {
            if (builder.t == null) {
              builder.t = new d_2();
            }
            builder.t.a(typedArray.getDimensionPixelSize(index, 0));
          } else if (index == R.styleable.GenericDraweeHierarchy_roundingBorderColor) {
            if (builder.t == null) {
              builder.t = new d_2();
            }
            builder.t.f = typedArray.getColor(index, 0);
          } else if (index == R.styleable.GenericDraweeHierarchy_roundingBorderPadding) {
            if (builder.t == null) {
              builder.t = new d_2();
            }
            builder.t.b(typedArray.getDimensionPixelSize(index, 0));
          } 
        } 
      } finally {
        // Recycling in finally returns the TypedArray even when reading an attribute throws.
        typedArray.recycle();
        // resolve the start/end corners against the current layout direction
        if (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
          // A corner stays rounded only if both its physical flag and its start/end flag are true.
          // In RTL, start is the right side, so roundTopEnd=false clears top-left even when
          // roundTopLeft=true.
          roundTopLeft = roundTopLeft && roundTopEnd;
          roundTopRight = roundTopRight && roundTopStart;
          roundBottomRight = roundBottomRight && roundBottomStart;
          roundBottomLeft = roundBottomLeft && roundBottomEnd;
        } else {
          // In LTR, start is the left side.
          roundTopLeft = roundTopLeft && roundTopStart;
          roundTopRight = roundTopRight && roundTopEnd;
          roundBottomRight = roundBottomRight && roundBottomEnd;
          roundBottomLeft = roundBottomLeft && roundBottomStart;
        } 
      } 
    } 
    Drawable drawable = builder.l;
    // Wraps builder.l only when a drawable exists and the interval is positive. A zero or negative
    // interval leaves it unwrapped.
    if (drawable != null && autoRotateInterval > 0)
      builder.c(new c_2(drawable, autoRotateInterval)); 
    // A zero radius, the default, skips per-corner radii entirely, whatever the corner flags say.
    if (cornerRadius > 0) {
      if (builder.t == null) {
        builder.t = new d_2();
      }
      d_2 roundingParams = builder.t;
      float topLeftRadius;
      if (roundTopLeft) {
        topLeftRadius = cornerRadius;
      } else {
        topLeftRadius = 0.0F;
      } 
      float topRightRadius;
      if (roundTopRight) {
        topRightRadius = cornerRadius;
      } else {
        topRightRadius = 0.0F;
      } 
      float bottomRightRadius;
      if (roundBottomRight) {
        bottomRightRadius = cornerRadius;
      } else {
        bottomRightRadius = 0.0F;
      } 
      float bottomLeftRadius;
      if (roundBottomLeft) {
        bottomLeftRadius = cornerRadius;
      } else {
        bottomLeftRadius = 0.0F;
      } 
      // The array is allocated only once and then reused, so every slot must be written below.
      if (roundingParams.c == null) {
        roundingParams.c = new float[8];
      }
      float[] radii = roundingParams.c;
      // Two equal entries per corner, in the order top-left, top-right, bottom-right, bottom-left.
      // With cornerRadius 12 and only roundTopLeft=false this gives {0,0,12,12,12,12,12,12}.
      radii[1] = topLeftRadius;
      radii[0] = topLeftRadius;
      radii[3] = topRightRadius;
      radii[2] = topRightRadius;
      radii[5] = bottomRightRadius;
      radii[4] = bottomRightRadius;
      radii[7] = bottomLeftRadius;
      radii[6] = bottomLeftRadius;
    } 
    b_2.b();
    setAspectRatio(builder.e);
    List<Drawable> list = builder.r;
    if (list != null) {
      for (Drawable overlay : list) {
        m.a((Object) overlay);
      } 
    } 
    // The hierarchy is created last so that it sees every builder value set above, including the
    // radii and the wrapped drawable.
    setHierarchy(new a_2(builder));
    b_2.b();
  }
}
