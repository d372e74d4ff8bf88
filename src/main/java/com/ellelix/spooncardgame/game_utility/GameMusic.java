/*
 * Plays short game sound effects from five static MediaPlayer instances that getInst creates once.
 * Each play method runs only if the stored sound preference is on, the keyguard is not restricting
 * input, and this app's package owns the top running task. A player that is already playing is
 * stopped, released and recreated, so the effect restarts from the beginning. If start throws, the
 * player is recreated and that call plays nothing. stopAllMusic resets only the players that are
 * playing. releaseAll frees every player and clears inst, so the next getInst rebuilds them.
 */
package com.ellelix.spooncardgame.game_utility;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.media.MediaPlayer;

import com.ellelix.spooncardgame.R;

import java.util.List;

public class GameMusic {

	private static MediaPlayer button_click,throw_card,round_complete,game_win,game_lose;
	public static GameMusic inst = null;
	private static Context mContext;
	/**
	 * getInst must run before any play method, because those methods dereference preffData and
	 * mContext without checks.
	 */
	private static PreferenceData preffData;
	private static String TAG="Game Music";
	/**
	 * Only the first call stores its context; later calls return the existing instance and ignore
	 * their context.
	 */
	public static  GameMusic getInst(Context context) {
		if (inst==null){
			logger.d(TAG, "GameMusic Instance Created");
			mContext=context;
			inst=new GameMusic(context);
		}
		return inst;
	}
	/**
	 * Each player comes from MediaPlayer.create, which may return null if creation fails.
	 */
	public GameMusic(Context context) {
		try {
		mContext = context;
		preffData=PreferenceData.getInst(context);
		button_click=MediaPlayer.create(mContext, R.raw.throw_card);

		throw_card=MediaPlayer.create(mContext, R.raw.throw_card);
		
		game_win=MediaPlayer.create(mContext, R.raw.final_winner);
		
		game_lose=MediaPlayer.create(mContext, R.raw.final_winner);
		
		round_complete=MediaPlayer.create(mContext, R.raw.play_winner);
		}catch (Exception e) {
			logger.e(TAG, "Constructor == EXP == "+e);
		}
	}

	public static void clickSound() {
		if (preffData.getSound()) {
			if (!isScreenLocked()){
				if (isGameOn()){
					try {
						// A stopped and released MediaPlayer cannot be started again, so a fresh
						// one is created before start.
						if (button_click.isPlaying()) {
							button_click.stop();
							button_click.release();
							button_click=MediaPlayer.create(mContext, R.raw.throw_card);
						}
						button_click.start();
					} catch (Exception e) {
						// The player is rebuilt here so the next call can play; this call's sound
						// is skipped.
						button_click=MediaPlayer.create(mContext, R.raw.throw_card);
						logger.e(TAG, "clickSound "+e);
					}
				}
			}
		}
	}

	public static void throwCard() {
		if (preffData.getSound()) {
			if (!isScreenLocked()){
				if (isGameOn()){
					try {
						if (throw_card.isPlaying()) {
							throw_card.stop();
							throw_card.release();
							throw_card=MediaPlayer.create(mContext, R.raw.throw_card);
						}
						throw_card.start();
					} catch (Exception e) {
						throw_card=MediaPlayer.create(mContext, R.raw.throw_card);
						logger.e(TAG, "throwCard "+e);
					}
				}
			}
		}

	}
	
	public static void gameWin() {
		
		if (preffData.getSound()) {
			if (!isScreenLocked()){
				if (isGameOn()){
					try {
						if (game_win.isPlaying()) {
							game_win.stop();
							game_win.release();
							game_win=MediaPlayer.create(mContext, R.raw.final_winner);
						}
						game_win.start();
					} catch (Exception e) {
						game_win=MediaPlayer.create(mContext, R.raw.final_winner);
						logger.e(TAG, "gameWin "+e);
					}
				}
			}
		}
	}
	public static void gameLose() {
		
		if (preffData.getSound()) {
			if (!isScreenLocked()){
				if (isGameOn()){
					try {
						if (game_lose.isPlaying()) {
							game_lose.stop();
							game_lose.release();
							game_lose=MediaPlayer.create(mContext, R.raw.final_winner);
						}
						game_lose.start();
					} catch (Exception e) {
						game_lose=MediaPlayer.create(mContext, R.raw.final_winner);
						logger.e(TAG, "gameLose "+e);
					}
				}
			}
		}
	}
	public static void roundComplete() {

		if (preffData.getSound()) {
			if (!isScreenLocked()){
				if (isGameOn()){
					try {
						logger.d(TAG, "Collect Boot call");
						
						if (round_complete.isPlaying()) {
							round_complete.stop();
							round_complete.release();
							round_complete=MediaPlayer.create(mContext, R.raw.play_winner);
						}
						round_complete.start();
					} catch (Exception e) {
						round_complete=MediaPlayer.create(mContext, R.raw.play_winner);
						logger.e(TAG, "roundComplete "+e);
					}
				}
			}
		}
	}

	public static void releaseAll() {
		try {
			if (button_click!=null) {
				button_click.release();
			}
			if (game_win!=null) {
				game_win.release();
			}
			if (game_lose!=null) {
				game_lose.release();
			}
			if (round_complete!=null) {
				round_complete.release();
			}
			if (throw_card!=null) {
				throw_card.release();
			}
			// Clearing inst makes the next getInst build fresh players; until then the static
			// fields still point at released players.
			inst=null;
		} catch (Exception e) {
			logger.e(TAG, "RELEASE "+e);
		}
	}

	public static void stopAllMusic() {
		try {

			// One try covers all five players, so an exception on any of them jumps to the catch,
			// and the players after it are left as they were.
			if (button_click.isPlaying()){
				button_click.stop();
				button_click.release();
				button_click=MediaPlayer.create(mContext, R.raw.throw_card);
			}
			if (round_complete.isPlaying()){
				round_complete.stop();
				round_complete.release();
				round_complete=MediaPlayer.create(mContext, R.raw.play_winner);
			}
			if (game_win.isPlaying()){
				game_win.stop();
				game_win.release();
				game_win=MediaPlayer.create(mContext, R.raw.final_winner);
			}
			if (game_lose.isPlaying()){
				game_lose.stop();
				game_lose.release();
				game_lose=MediaPlayer.create(mContext, R.raw.final_winner);
			}
			if (throw_card.isPlaying()){
				throw_card.stop();
				throw_card.release();
				throw_card=MediaPlayer.create(mContext, R.raw.throw_card);
			}


		} catch (Exception e) {
			logger.e(TAG, "stopAllMusic "+e);
		}
	}
	public static boolean isScreenLocked() {
		// True while the keyguard restricts input, for example on the lock screen.
		KeyguardManager myKM = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
		return myKM.inKeyguardRestrictedInputMode();

	}
	public static boolean isGameOn(){
		 ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		 // Index 0 is the most recently active task; the check is true only when that task's top
		 // activity belongs to this app's package.
		 List<ActivityManager.RunningTaskInfo> services = manager.getRunningTasks(Integer.MAX_VALUE);
		return services.get(0).topActivity.getPackageName().equalsIgnoreCase(mContext.getPackageName());
	}
}
