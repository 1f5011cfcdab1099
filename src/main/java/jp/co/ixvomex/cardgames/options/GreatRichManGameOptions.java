/*
 * Holds the rule switches and numeric settings for this card game in one shared object that is
 * created when the class is initialised and is also stored as the base GameOptions instance. The
 * constructor sets in-memory defaults, loadPreferences replaces every field with the value stored
 * in the default SharedPreferences, and each setter changes one field and writes it back under the
 * same key. A setting changed through a setter is therefore read back by the next loadPreferences
 * call.
 */
package jp.co.ixvomex.cardgames.options;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import jp.co.ixvomex.cardgames.common.GameOptions;
import jp.co.ixvomex.cardgames.util.MyHelpers;

public class GreatRichManGameOptions extends GameOptions
{

        public GreatRichManGameOptions()
        {
                // These defaults apply only until loadPreferences runs; for keys never stored,
                // loadPreferences falls back to its own defaults, which differ for skipAt5Enabled,
                // skipAtKingEnabled, reverseAt9Enabled, reverseAtQEnabled (false there) and
                // npcPower (1 there).
                revoEnabled = true;
                seqRevoEnabled = true;
                endTurnAt8Enabled = true;
                seqDiscardEnabled = true;
                spade3DefeatJokerEnabled = true;
                finishRestrictionEnabled = true;
                foulFinish8 = true;
                foulFinishSpade3 = true;
                foulFinish11 = true;
                suteLimitationEnabled = true;
                seqLimitationEnabled = true;
                back11Enabled = true;
                loseGreatRichManEnabled = true;
                halfLimitationEnabled = true;
                allLimitationEnabled = true;
                alwaysSuitLimitationEnabled = false;
                alwaysSeqLimitationEnabled = false;
                skipAt5Enabled = true;
                skipAtKingEnabled = true;
                reverseAt9Enabled = true;
                reverseAtQEnabled = true;
                npcPower = 0;
                numPlayers = 5;
                gameSpeed = 1;
                // Stores this object in the base class's static field, so code that reads
                // GameOptions.instance sees these subclass settings; every construction, including
                // the one for instance2, replaces whatever object was stored there before.
                jp.co.ixvomex.cardgames.common.GameOptions.instance = this;
        }

        /**
         * Returns the same shared object as getInstance; nothing is loaded here, so its fields
         * hold constructor defaults until loadPreferences is called.
         */
        public static GreatRichManGameOptions loadGameList()
        {
                return instance2;
        }

        public static GreatRichManGameOptions getInstance()
        {
                return instance2;
        }

        public final void loadPreferences()
        {
                // The preferences are read through the context MyHelpers.getContext() returns, and
                // every field is overwritten, so any unsaved in-memory change is lost.
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyHelpers.getContext());
                revoEnabled = sharedPreferences.getBoolean("options_revo_enabled", true);
                seqRevoEnabled = sharedPreferences.getBoolean("options_seq_revo_enabled", true);
                endTurnAt8Enabled = sharedPreferences.getBoolean("options_end_turn_at_8_enabled", true);
                seqDiscardEnabled = sharedPreferences.getBoolean("options_seq_discard_enabled", true);
                spade3DefeatJokerEnabled = sharedPreferences.getBoolean("options_spade_3_defeat_joker_enabled", true);
                finishRestrictionEnabled = sharedPreferences.getBoolean("options_finish_restriction_enabled", true);
                suteLimitationEnabled = sharedPreferences.getBoolean("options_sute_limitation_enabled", true);
                seqLimitationEnabled = sharedPreferences.getBoolean("options_seq_limitation_enabled", true);
                halfLimitationEnabled = sharedPreferences.getBoolean("options_half_limitation_enabled", true);
                allLimitationEnabled = sharedPreferences.getBoolean("options_all_limitation_enabled", true);
                alwaysSuitLimitationEnabled = sharedPreferences.getBoolean("options_always_suit_limitation_enabled", false);
                alwaysSeqLimitationEnabled = sharedPreferences.getBoolean("options_always_seq_limitation_enabled", false);
                back11Enabled = sharedPreferences.getBoolean("options_11back_enabled", true);
                loseGreatRichManEnabled = sharedPreferences.getBoolean("options_lose_greatrichman_enabled", true);
                // The default here is false while the constructor sets true, so after a load with
                // no stored value this rule ends up off.
                skipAt5Enabled = sharedPreferences.getBoolean("options_skip_at_5_enabled", false);
                skipAtKingEnabled = sharedPreferences.getBoolean("options_skip_at_king_enabled", false);
                reverseAt9Enabled = sharedPreferences.getBoolean("options_reverse_at_9_enabled", false);
                reverseAtQEnabled = sharedPreferences.getBoolean("options_reverse_at_q_enabled", false);
                foulFinish8 = sharedPreferences.getBoolean("options_foul_finish_8", true);
                foulFinishSpade3 = sharedPreferences.getBoolean("options_foul_finish_spade3", true);
                foulFinish11 = sharedPreferences.getBoolean("options_foul_finish_11", true);
                // Integers are taken as stored with no range check; with nothing stored the
                // results are npcPower 1, numPlayers 5 and gameSpeed 1.
                npcPower = sharedPreferences.getInt("options_npc_power", 1);
                numPlayers = sharedPreferences.getInt("options_num_player", 5);
                gameSpeed = sharedPreferences.getInt("options_game_speed", 1);
        }

        /**
         * Each setter updates the field before saving it, so the object reflects the change
         * immediately; the key must match the one read in loadPreferences, or the value would be
         * written but never read back.
         */
        public final void setFoulFinish8(boolean value)
        {
                foulFinish8 = value;
                MyHelpers.savePreference("options_foul_finish_8", value);
        }

        public final void setFoulFinishSpade3(boolean value)
        {
                foulFinishSpade3 = value;
                MyHelpers.savePreference("options_foul_finish_spade3", value);
        }

        public final void setFoulFinish11(boolean value)
        {
                foulFinish11 = value;
                MyHelpers.savePreference("options_foul_finish_11", value);
        }

        public final void setSuteLimitationEnabled(boolean value)
        {
                suteLimitationEnabled = value;
                MyHelpers.savePreference("options_sute_limitation_enabled", value);
        }

        public final void setHalfLimitationEnabled(boolean value)
        {
                halfLimitationEnabled = value;
                MyHelpers.savePreference("options_half_limitation_enabled", value);
        }

        public final void setAllLimitationEnabled(boolean value)
        {
                allLimitationEnabled = value;
                MyHelpers.savePreference("options_all_limitation_enabled", value);
        }

        public final void setAlwaysSuitLimitationEnabled(boolean value)
        {
                alwaysSuitLimitationEnabled = value;
                MyHelpers.savePreference("options_always_suit_limitation_enabled", value);
        }

        public final void setAlwaysSeqLimitationEnabled(boolean value)
        {
                alwaysSeqLimitationEnabled = value;
                MyHelpers.savePreference("options_always_seq_limitation_enabled", value);
        }

        /**
         * Public fields are read and written directly by other code; only the setters below
         * persist a change.
         */
        public boolean revoEnabled;
        public boolean seqRevoEnabled;
        public boolean endTurnAt8Enabled;
        public boolean seqDiscardEnabled;
        public boolean spade3DefeatJokerEnabled;
        public boolean finishRestrictionEnabled;
        public boolean foulFinish8;
        public boolean foulFinishSpade3;
        public boolean foulFinish11;
        public boolean suteLimitationEnabled;
        public boolean seqLimitationEnabled;
        public boolean back11Enabled;
        public boolean loseGreatRichManEnabled;
        public boolean halfLimitationEnabled;
        public boolean allLimitationEnabled;
        public boolean alwaysSuitLimitationEnabled;
        public boolean alwaysSeqLimitationEnabled;
        public boolean skipAt5Enabled;
        public boolean skipAtKingEnabled;
        public boolean reverseAt9Enabled;
        public boolean reverseAtQEnabled;
        /**
         * The three numeric settings are kept as plain ints and persisted with getInt under their
         * own keys.
         */
        public int npcPower;
        public int numPlayers;
        public int gameSpeed;
        /**
         * Built by the static initialiser when the class is first used; because the constructor
         * also assigns GameOptions.instance, both static fields then point at this same object.
         */
        static protected GreatRichManGameOptions instance2 = new GreatRichManGameOptions();

}
