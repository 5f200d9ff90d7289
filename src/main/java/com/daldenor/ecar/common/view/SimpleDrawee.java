/*
 * Loads images into a Fresco view with center-crop scaling. Sources are a remote URL, a thumbnail
 * variant of it sized to a fraction of the screen width, a local file path with or without a
 * requested decode size, or a drawable resource. Every setter except setRes falls back to the
 * unknown-user drawable on null or an empty string. Unlike RoundDrawee, it applies no rounding or
 * placeholder and remembers neither the URL nor the resource id.
 */
package com.daldenor.ecar.common.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.daldenor.ecar.R;
import com.daldenor.ecar.util.ParameterStore;
import com.daldenor.ecar.util.ShapeDrawableFactory;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class SimpleDrawee extends SimpleDraweeView {

    private final int targetWidth = (int) (ShapeDrawableFactory.getInstance().dpToPx(50));
    private final int targetHeight = (int) (ShapeDrawableFactory.getInstance().dpToPx(50));

    public SimpleDrawee(Context context) {
        super(context);

        initHierarchy();
    }

    public SimpleDrawee(Context context, AttributeSet attrs) {
        super(context, attrs);

        initHierarchy();
    }

    public SimpleDrawee(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);

        initHierarchy();
    }

    /**
     * Called from every constructor, so inflated and code-created instances scale the same way.
     */
    private void initHierarchy() {
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
    }

    public void setUrl(String url) {
        if (url != null && !url.equals("")) {
            setImageURI(Uri.parse(url));
        } else {
            setRes(R.drawable.image_unknown_user_related);
        }
    }

    public void setUrlThumb(String url) {
        if (url != null && !url.equals("")) {
            // Requests a quarter of the screen width; 1080 pixels gives a
            // "?imageMogr2/thumbnail/270x" suffix.
            setImageURI(Uri.parse(url + "?imageMogr2/thumbnail/"
                    + (ParameterStore.getScreenWidth(getContext()) / 4) + "x"));
        } else {
            setRes(R.drawable.image_unknown_user_related);
        }
    }

    public void setUrlFile(String path) {
        if (path != null && !path.equals("")) {
            setImageURI(Uri.parse("file://" + path));
        } else {
            setRes(R.drawable.image_unknown_user_related);
        }
    }

    public void setUrlFileSized(String path, int width, int height) {
        if (path != null && !path.equals("")) {
            // width and height are pixel targets for decode downsampling; setOldController lets
            // Fresco recycle the existing controller.
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse("file://" + path))
                    .setResizeOptions(new ResizeOptions(width, height))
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

    public void setUrlHalf(String url) {
        if (url != null && !url.equals("")) {
            // Half the screen width: 540x on a 1080-pixel screen.
            setImageURI(Uri.parse(url + "?imageMogr2/thumbnail/"
                    + (ParameterStore.getScreenWidth(getContext()) / 2) + "x"));
        } else {
            setRes(R.drawable.image_unknown_user_related);
        }
    }

    public void setRes(int res) {
        setImageURI(Uri.parse("res:///" + res));
    }

}
