/*
 * Stand-in for a part of the Five SDK (an outside video-ad SDK whose file is not here): builds the
 * controls around an ad: close, replay and sound buttons, their placement in a corner, and a fade-
 * in.
 */
package com.ads.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

final class Layouts {
    static void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    static View createCloseButton(Context context, final AdListener adListener, final AdPlayer player) {
        TextView button = createButton(context, "\u00d7");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.onClose(adListener.getPosition());
            }
        });
        return button;
    }

    static View createReplayButton(Context context, final AdListener adListener, AdPlayer player) {
        TextView button = createButton(context, "\u21ba");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adListener.seekTo(0);
            }
        });
        return button;
    }

    static FrameLayout createSoundButton(Context context, final AdPlayer player) {
        final FrameLayout frame = new FrameLayout(context);
        frame.addView(createButton(context, "\u266a"));
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.setMuted(!player.muted);
                frame.setAlpha(player.muted ? 0.5f : 1f);
            }
        });
        return frame;
    }

    static FrameLayout.LayoutParams createLayoutParams(Position position, int size, int width, int height) {
        return createLayoutParams(position, size, 0, width, height);
    }

    static FrameLayout.LayoutParams createLayoutParams(Position position, int size, int margin, int width, int height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        boolean right = position == Position.TOP_RIGHT || position == Position.BOTTOM_RIGHT;
        boolean bottom = position == Position.BOTTOM_LEFT || position == Position.BOTTOM_RIGHT;
        params.leftMargin = right ? width - size - margin : margin;
        params.topMargin = bottom ? height - size - margin : margin;
        return params;
    }

    static Animation createFadeInAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        return animation;
    }

    private static TextView createButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(0x80000000);
        button.setGravity(Gravity.CENTER);
        return button;
    }
}
