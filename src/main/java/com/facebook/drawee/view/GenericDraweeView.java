package com.facebook.drawee.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.common.internal.Preconditions;
import com.facebook.drawee.R;
import com.facebook.drawee.drawable.AutoRotateDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchyInflater;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.systrace.FrescoSystrace;

import java.util.List;

/**
 * View whose drawee hierarchy is built from GenericDraweeHierarchy XML attributes as soon as the
 * view is constructed.
 */
public class GenericDraweeView extends DraweeView<GenericDraweeHierarchy> {
  /**
   * Both constructors call inflateHierarchy() after super, so the attributes are applied before the view is used.
   * attrs may be null.
   */
  public GenericDraweeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflateHierarchy(context, attrs);
  }
  
  public GenericDraweeView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    inflateHierarchy(context, attrs);
  }
  
  /**
   * Reads the styled attributes into a builder, resolves corner rounding and then sets the
   * hierarchy. With null attrs every option keeps the builder's default and all four corner flags
   * stay true.
   */
  public void inflateHierarchy(Context context, AttributeSet attrs) {
    FrescoSystrace.isTracing();
    FrescoSystrace.isTracing();
    Resources resources = context.getResources();
    GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(resources);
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
            builder.setActualImageScaleType(GenericDraweeHierarchyInflater.getScaleTypeFromXml(typedArray, index));
          } else if (index == R.styleable.GenericDraweeHierarchy_placeholderImage) {
            builder.setPlaceholderImage(GenericDraweeHierarchyInflater.getDrawable(context, typedArray, index));
          } else if (index == R.styleable.GenericDraweeHierarchy_pressedStateOverlayImage) {
            builder.setPressedStateOverlay(GenericDraweeHierarchyInflater.getDrawable(context, typedArray, index));
          } else if (index == R.styleable.GenericDraweeHierarchy_progressBarImage) {
            builder.setProgressBarImage(GenericDraweeHierarchyInflater.getDrawable(context, typedArray, index));
          } else if (index == R.styleable.GenericDraweeHierarchy_fadeDuration) {
            builder.setFadeDuration(typedArray.getInt(index, 0));
          } else if (index == R.styleable.GenericDraweeHierarchy_viewAspectRatio) {
            builder.setDesiredAspectRatio(typedArray.getFloat(index, 0.0F));
          } else if (index == R.styleable.GenericDraweeHierarchy_placeholderImageScaleType) {
            builder.setPlaceholderImageScaleType(GenericDraweeHierarchyInflater.getScaleTypeFromXml(typedArray, index));
          } else if (index == R.styleable.GenericDraweeHierarchy_retryImage) {
            builder.setRetryImage(GenericDraweeHierarchyInflater.getDrawable(context, typedArray, index));
          } else if (index == R.styleable.GenericDraweeHierarchy_retryImageScaleType) {
            builder.setRetryImageScaleType(GenericDraweeHierarchyInflater.getScaleTypeFromXml(typedArray, index));
          } else if (index == R.styleable.GenericDraweeHierarchy_failureImage) {
            builder.setFailureImage(GenericDraweeHierarchyInflater.getDrawable(context, typedArray, index));
          } else if (index == R.styleable.GenericDraweeHierarchy_failureImageScaleType) {
            builder.setFailureImageScaleType(GenericDraweeHierarchyInflater.getScaleTypeFromXml(typedArray, index));
          } else if (index == R.styleable.GenericDraweeHierarchy_progressBarImageScaleType) {
            builder.setProgressBarImageScaleType(GenericDraweeHierarchyInflater.getScaleTypeFromXml(typedArray, index));
          } else if (index == R.styleable.GenericDraweeHierarchy_progressBarAutoRotateInterval) {
            // Kept local because it takes effect only after the loop, once the progress bar
            // drawable is known.
            autoRotateInterval = typedArray.getInteger(index, autoRotateInterval);
          } else if (index == R.styleable.GenericDraweeHierarchy_backgroundImage) {
            builder.setBackground(GenericDraweeHierarchyInflater.getDrawable(context, typedArray, index));
          } else if (index == R.styleable.GenericDraweeHierarchy_overlayImage) {
            builder.setOverlay(GenericDraweeHierarchyInflater.getDrawable(context, typedArray, index));
          } else if (index == R.styleable.GenericDraweeHierarchy_roundAsCircle) {
            // The rounding params come from whichever rounding attribute is first, and later ones
            // reuse the same instance, so attribute order does not matter.
            if (builder.getRoundingParams() == null) {
              builder.setRoundingParams(new RoundingParams());
            }
            builder.getRoundingParams().setRoundAsCircle(typedArray.getBoolean(index, false));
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
            if (builder.getRoundingParams() == null) {
              builder.setRoundingParams(new RoundingParams());
            }
            RoundingParams roundingParams = builder.getRoundingParams();
            roundingParams.setOverlayColor(typedArray.getColor(index, 0));
            roundingParams.setRoundingMethod(RoundingParams.RoundingMethod.OVERLAY_COLOR);
          } else if (index == R.styleable.GenericDraweeHierarchy_roundingBorderWidth) {
            if (builder.getRoundingParams() == null) {
              builder.setRoundingParams(new RoundingParams());
            }
            builder.getRoundingParams().setBorderWidth(typedArray.getDimensionPixelSize(index, 0));
          } else if (index == R.styleable.GenericDraweeHierarchy_roundingBorderColor) {
            if (builder.getRoundingParams() == null) {
              builder.setRoundingParams(new RoundingParams());
            }
            builder.getRoundingParams().setBorderColor(typedArray.getColor(index, 0));
          } else if (index == R.styleable.GenericDraweeHierarchy_roundingBorderPadding) {
            if (builder.getRoundingParams() == null) {
              builder.setRoundingParams(new RoundingParams());
            }
            builder.getRoundingParams().setPadding(typedArray.getDimensionPixelSize(index, 0));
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
    Drawable drawable = builder.getProgressBarImage();
    // Wraps the progress bar image only when a drawable exists and the interval is positive. A zero or negative
    // interval leaves it unwrapped.
    if (drawable != null && autoRotateInterval > 0)
      builder.setProgressBarImage(new AutoRotateDrawable(drawable, autoRotateInterval)); 
    // A zero radius, the default, skips per-corner radii entirely, whatever the corner flags say.
    if (cornerRadius > 0) {
      if (builder.getRoundingParams() == null) {
        builder.setRoundingParams(new RoundingParams());
      }
      RoundingParams roundingParams = builder.getRoundingParams();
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
      if (roundingParams.getCornersRadii() == null) {
        roundingParams.setCornersRadii(new float[8]);
      }
      float[] radii = roundingParams.getCornersRadii();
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
    FrescoSystrace.isTracing();
    setAspectRatio(builder.getDesiredAspectRatio());
    List<Drawable> list = builder.getOverlays();
    if (list != null) {
      for (Drawable overlay : list) {
        Preconditions.checkNotNull(overlay);
      } 
    } 
    // The hierarchy is created last so that it sees every builder value set above, including the
    // radii and the wrapped drawable.
    setHierarchy(builder.build());
    FrescoSystrace.isTracing();
  }
}
