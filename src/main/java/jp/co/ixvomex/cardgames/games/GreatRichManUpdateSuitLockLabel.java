/*
 * Runnable that refreshes the suit-lock display from gameData.matchedCards, a list of suit
 * numbers. An empty list resets the four suit icons to their plain images and hides both the label
 * and the icon row. Otherwise each listed suit gets its filled image, and the label and row are
 * made visible. It changes views, so it must run on the UI thread.
 */
package jp.co.ixvomex.cardgames.games;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.util.MyHelpers;

// マーク表示のセットアップ
class GreatRichManUpdateSuitLockLabel implements Runnable {
    
    final GreatRichMan game;
    
    GreatRichManUpdateSuitLockLabel(final GreatRichMan game) {
        this.game = game;
    }
    
    @Override
    public void run() {
        final ImageView imageView0 = (ImageView)MyHelpers.activity.findViewById(R.id.mid_eight_cut_label);
        final LinearLayout linearLayout = (LinearLayout)MyHelpers.activity.findViewById(R.id.mid_matched_cards);
        if (this.game.gameData.matchedCards.isEmpty()) {
            final ImageView imageView2 = (ImageView)MyHelpers.activity.findViewById(R.id.mid_spade);
            final ImageView imageView3 = (ImageView)MyHelpers.activity.findViewById(R.id.mid_heart);
            final ImageView imageView4 = (ImageView)MyHelpers.activity.findViewById(R.id.mid_club);
            final ImageView imageView5 = (ImageView)MyHelpers.activity.findViewById(R.id.mid_diamond);
            imageView2.setImageResource(R.drawable.grm_spade);
            imageView3.setImageResource(R.drawable.grm_heart);
            imageView4.setImageResource(R.drawable.grm_club);
            imageView5.setImageResource(R.drawable.grm_diamond);
            // INVISIBLE keeps the space of the label and the row in the layout, unlike GONE.
            imageView0.setVisibility(View.INVISIBLE);
            linearLayout.setVisibility(View.INVISIBLE);
        }
        else {
            // Only listed suits are set to filled. Icons of suits not in the list keep whatever
            // image they had, and only an empty list turns them back to plain.
            for (int i = 0; i < this.game.gameData.matchedCards.size(); ++i) {
                final Integer n = (Integer)this.game.gameData.matchedCards.get(i);
                if (n != null) {
                    ImageView imageView = null;
                    // Suit numbers map to 0 spade, 1 heart, 2 club and 3 diamond; null entries and
                    // any other number are skipped.
                    switch (n) {
                        default: {
                            imageView = null;
                            break;
                        }
                        case 0: {
                            imageView = (ImageView)MyHelpers.activity.findViewById(R.id.mid_spade);
                            imageView.setImageResource(R.drawable.grm_spade_f);
                            break;
                        }
                        case 1: {
                            imageView = (ImageView)MyHelpers.activity.findViewById(R.id.mid_heart);
                            imageView.setImageResource(R.drawable.grm_heart_f);
                            break;
                        }
                        case 2: {
                            imageView = (ImageView)MyHelpers.activity.findViewById(R.id.mid_club);
                            imageView.setImageResource(R.drawable.grm_club_f);
                            break;
                        }
                        case 3: {
                            imageView = (ImageView)MyHelpers.activity.findViewById(R.id.mid_diamond);
                            imageView.setImageResource(R.drawable.grm_diamond_f);
                            break;
                        }
                    }
                    // The label and row appear as soon as one entry maps to a suit, so a list
                    // holding only unknown numbers leaves them as they were.
                    if (imageView != null) {
                        linearLayout.setVisibility(View.VISIBLE);
                        imageView0.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
