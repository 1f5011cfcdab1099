/*
 * Plays short sound effects through one SoundPool: loadSound binds a string key to a loaded
 * sample, playSound looks the key up and starts it at the sound-effect volume, and stopAll stops
 * every stream playSound has started. A key must be loaded before playSound can play it; unknown
 * keys are silently ignored.
 */
package jp.co.ixvomex.cardgames.manager;

import android.content.Context;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import jp.co.ixvomex.cardgames.common.GameOptions;
import jp.co.ixvomex.cardgames.util.MyHelpers;

public class SoundEffectController
{

        public SoundEffectController(Context context)
        {
                this.context = context;
                // At most 10 streams play at once; stream type 3 is AudioManager.STREAM_MUSIC.
                soundPool = new SoundPool(10, 3, 0);
                soundIds = new HashMap();
                playingStreams = new ArrayList();
        }

        /**
         * Loading a key again unloads its old sample first, so each key maps to one sample; the
         * returned id comes from SoundPool.load, which loads asynchronously.
         */
        public final int loadSound(String key, int resId)
        {
                Integer soundId = (Integer)soundIds.get(key);
                if (soundId != null) {
                        soundPool.unload((Integer)soundId);
                }
                int newSoundId = soundPool.load(context, resId, 1);
                soundIds.put(key, newSoundId);
                return newSoundId;
        }

        public final void playSound(String key)
        {
                // Field 14 is Calendar.MILLISECOND, so earlier is now minus 10 ms and a call plays
                // only if the last play was at least 10 ms ago: last play at 100 ms, a call at 105
                // gives 95, which is before 100, so it is dropped; a call at 112 gives 102 and
                // plays.
                Calendar cal = Calendar.getInstance();
                cal.add(14, -10);
                Date earlier = cal.getTime();
                if (lastPlayTime == null || !earlier.before(lastPlayTime)) {
                        Integer soundId = (Integer)soundIds.get(key);
                        if (soundId != null)
                        {
                                // The throttle clock moves only when a known key actually plays.
                                lastPlayTime = new Date();
                                GameOptions options = GameOptions.getInstance();
                                // Example: a base volume of 0.8 and volumeSe of 50 give 0.4 for
                                // both left and right channels.
                                float volume = MyHelpers.getBaseVolume() * options.volumeSe / 100F;
                                int streamId = soundPool.play(soundId.intValue(), volume, volume, 1, 0, 1.0F);
                                playingStreams.add(Integer.valueOf(streamId));
                        }
                }
        }

        public final void stopAll()
        {
                Integer streamId;
                for (Iterator streamIdIt = playingStreams.iterator(); streamIdIt.hasNext(); soundPool.stop(streamId.intValue())) {
                        streamId = (Integer)streamIdIt.next();
                }

        }

        private Context context;
        private SoundPool soundPool;
        private HashMap soundIds;
        private ArrayList playingStreams;
        private Date lastPlayTime;
}
