/*
 * Sets up seat name images and their alpha. With updateImages it picks each seat's image from the
 * player type and shows or hides the fifth name. For any player count other than five it also
 * re-lays seats 2 and 3. Alpha is applied to every name view found, whether or not images were
 * updated.
 */
package jp.co.ixvomex.cardgames.games;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.player.GreatRichManPlayer;
import jp.co.ixvomex.cardgames.util.MyHelpers;

// プレイヤー名のセットアップ
class GreatRichManSetupSeatNames implements Runnable {
    
    final boolean updateImages;
    /**
     * Passed to ImageView.setAlpha(int), which takes 0 for transparent to 255 for opaque.
     */
    final int alpha;
    final GreatRichMan game;
    
    GreatRichManSetupSeatNames(final GreatRichMan game, final boolean updateImages, final int alpha) {
        this.game = game;
        this.updateImages = updateImages;
        this.alpha = alpha;
    }
    
    @Override
    public void run() {
        final ImageView view = (ImageView)MyHelpers.activity.findViewById(R.id.grm_name_1);
        final ImageView view2 = (ImageView)MyHelpers.activity.findViewById(R.id.grm_name_2);
        final ImageView view3 = (ImageView)MyHelpers.activity.findViewById(R.id.grm_name_3);
        final ImageView view4 = (ImageView)MyHelpers.activity.findViewById(R.id.grm_name_4);
        final ImageView view5 = (ImageView)MyHelpers.activity.findViewById(R.id.grm_name_5);
        if (this.updateImages) {
            // Seat 0 uses playerNameImage while seats 1 to 4 use npcNameImage; a zero result means
            // no image, so the view keeps its old one. Players 0 to 3 must exist.
            if (GreatRichMan.playerNameImage(((GreatRichManPlayer)this.game.gameData.players.get(0)).playerType) != 0 && view != null) {
                view.setImageResource(GreatRichMan.playerNameImage(((GreatRichManPlayer)this.game.gameData.players.get(0)).playerType));
            }
            if (GreatRichMan.npcNameImage(((GreatRichManPlayer)this.game.gameData.players.get(1)).playerType) != 0 && view2 != null) {
                view2.setImageResource(GreatRichMan.npcNameImage(((GreatRichManPlayer)this.game.gameData.players.get(1)).playerType));
            }
            if (GreatRichMan.npcNameImage(((GreatRichManPlayer)this.game.gameData.players.get(2)).playerType) != 0 && view3 != null) {
                view3.setImageResource(GreatRichMan.npcNameImage(((GreatRichManPlayer)this.game.gameData.players.get(2)).playerType));
            }
            if (GreatRichMan.npcNameImage(((GreatRichManPlayer)this.game.gameData.players.get(3)).playerType) != 0 && view4 != null) {
                view4.setImageResource(GreatRichMan.npcNameImage(((GreatRichManPlayer)this.game.gameData.players.get(3)).playerType));
            }
            if (this.game.gameData.players.size() == 5) {
                // The fifth name is shown only when its image id is nonzero; a zero id leaves its
                // visibility unchanged.
                if (GreatRichMan.npcNameImage(((GreatRichManPlayer)this.game.gameData.players.get(4)).playerType) != 0 && view5 != null) {
                    view5.setVisibility(View.VISIBLE);
                    view5.setImageResource(GreatRichMan.npcNameImage(((GreatRichManPlayer)this.game.gameData.players.get(4)).playerType));
                }
            }
            else if (view5 != null) {
                // For any table size other than five, the fifth name is hidden with GONE and the
                // seat layout is changed, but only when view5 exists.
                view5.setVisibility(View.GONE);
                // 4人: 2番は上中央、3番は左の手札の横へ
                final RelativeLayout.LayoutParams top = (RelativeLayout.LayoutParams)MyHelpers.activity.findViewById(R.id.seat_2).getLayoutParams();
                top.removeRule(RelativeLayout.LEFT_OF);
                top.addRule(RelativeLayout.CENTER_HORIZONTAL);
                // Seat 3 gets a new params object built from seat_4's params.
                MyHelpers.activity.findViewById(R.id.seat_3).setLayoutParams(new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams)MyHelpers.activity.findViewById(R.id.seat_4).getLayoutParams()));
            }
        }
        // Applied outside the updateImages branch, so passing false changes only transparency.
        if (view != null) {
            view.setAlpha(this.alpha);
        }
        if (view2 != null) {
            view2.setAlpha(this.alpha);
        }
        if (view3 != null) {
            view3.setAlpha(this.alpha);
        }
        if (view4 != null) {
            view4.setAlpha(this.alpha);
        }
        if (view5 != null) {
            view5.setAlpha(this.alpha);
        }
    }
}
