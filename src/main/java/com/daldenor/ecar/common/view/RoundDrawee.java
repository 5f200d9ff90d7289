/*
 * Shows an image through Fresco as a circle with a one-pixel white border. The image can come from
 * a remote URL, a thumbnail variant of that URL, a local file or a drawable resource. Every
 * constructor applies the same hierarchy setup. Every URL setter falls back to the unknown-user
 * drawable when given null or an empty string. The last URL loaded is kept for getCurrentUrl, and
 * the last resource id for getRes.
 */
package com.daldenor.ecar.common.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;

import com.daldenor.ecar.R;
import com.daldenor.ecar.util.ParameterStore;
import com.daldenor.ecar.util.ShapeDrawableFactory;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class RoundDrawee extends SimpleDraweeView {

    private String currentUrl;
    /**
     * Decode size for setUrlFile: 50 dp converted to pixels once per instance.
     */
    private final int targetWidth = (int)(ShapeDrawableFactory.getInstance().dpToPx(50));
    private final int targetHeight = (int)(ShapeDrawableFactory.getInstance().dpToPx(50));

    private int resId = 0;

    public RoundDrawee(Context context) {
        super(context);

        initHierarchy();
    }

    public RoundDrawee(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initHierarchy();
    }

    public RoundDrawee(Context context, AttributeSet attrs) {
        super(context, attrs);

        initHierarchy();
    }

    public RoundDrawee(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);

        initHierarchy();
    }

    /**
     * Focus-crop scaling with a circular mask; the placeholder shows until a load completes, and
     * currentUrl starts empty rather than null.
     */
    private void initHierarchy() {
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setBorder(Color.WHITE, 1.0f).setRoundAsCircle(true);

        getHierarchy().setRoundingParams(roundingParams);
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);

        getHierarchy().setPlaceholderImage(R.drawable.image_unknown_user_related);

        currentUrl = "";
    }

    /**
     * On the fallback branch currentUrl keeps whatever URL was set before.
     */
    public void setUrl(String url) {
        if (url != null && !url.equals("")) {
            currentUrl = url;
            setImageURI(Uri.parse(currentUrl));
        } else {
            setRes(R.drawable.image_unknown_user_related);
        }
    }

    public void setUrlThumb(String url) {
        if (url != null && !url.equals("")) {
            // Appends a thumbnail query asking for a quarter of the screen width; for example, a
            // 1080-pixel screen yields url + "?imageMogr2/thumbnail/270x".
            currentUrl = url + "?imageMogr2/thumbnail/"
                    + (ParameterStore.getScreenWidth(getContext()) / 4) + "x";
            setImageURI(Uri.parse(currentUrl));
        } else {
            setRes(R.drawable.image_unknown_user_related);
        }
    }

    public void setUrlHalf(String url) {
        if (url != null && !url.equals("")) {
            // Same as setUrlThumb but with half the screen width: 540x on a 1080-pixel screen.
            currentUrl = url + "?imageMogr2/thumbnail/"
                    + (ParameterStore.getScreenWidth(getContext()) / 2) + "x";
            setImageURI(Uri.parse(currentUrl));
        } else {
            setRes(R.drawable.image_unknown_user_related);
        }
    }

    public void setRes(int res) {
        setImageURI(Uri.parse("res:///" + res));
        resId = res;
    }

    public int getRes() {
        return resId;
    }

    public void setUrlFile(String url) {
        if (url != null && !url.equals("")) {
            currentUrl = "file://" + url;

            // Resize options make Fresco decode the file downsampled toward 50 dp, and passing the
            // old controller lets Fresco reuse it.
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse("file://" + url))
                    .setResizeOptions(new ResizeOptions(targetWidth, targetHeight))
                    .build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(getController())
                    .setImageRequest(request)
                    .build();
            setController(controller);
        } else {
            setRes(R.drawable.image_unknown_user_related);
        }
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

}
