/*
 * Builds the card look once, in the constructor. Styled attributes, with app resources as
 * defaults, give a fill colour, a corner radius, an elevation and a uniform padding. A rounded
 * GradientDrawable paints the background, while an outline provider with the same radius shapes
 * both the elevation shadow and the clipping of the children.
 */
package com.daldenor.ecar.common.view.cardview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.daldenor.ecar.R;

/**
 * FrameLayout drawn as a card: rounded corners filled with cardBackgroundColor and a shadow from
 * cardElevation; the children are clipped to the rounded shape and inset by contentPadding.
 */
public class CardView extends FrameLayout {

    /**
     * Kept in a field because the outline provider reads it whenever the outline is recomputed,
     * long after the constructor has returned.
     */
    private float radius;

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CardView);
        int color = a.getColor(R.styleable.CardView_cardBackgroundColor,
                getResources().getColor(R.color.card_view_background));
        radius = a.getDimension(R.styleable.CardView_cardCornerRadius,
                getResources().getDimension(R.dimen.card_view_radius));
        float elevation = a.getDimension(R.styleable.CardView_cardElevation,
                getResources().getDimension(R.dimen.card_view_elevation));
        // getDimensionPixelSize rounds to whole pixels for setPadding; without the attribute, the
        // content reaches the card's edges.
        int padding = a.getDimensionPixelSize(R.styleable.CardView_contentPadding, 0);
        a.recycle();

        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(radius);
        setBackground(background);
        setPadding(padding, padding, padding, padding);
        setElevation(elevation);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Clipping to the outline keeps the children out of the rounded corners; both this and
        // setElevation need API 21 or later.
        setClipToOutline(true);
    }
}
