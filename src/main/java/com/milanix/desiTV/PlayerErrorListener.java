/*
 * Steps a failing player through a retry ladder kept in activity.retryCount: each error raises the
 * count and restarts the video view on another URL, and from 10 up a delayed give-up leaves the
 * player. Steps 0 to 2 replay PlayerActivity.streamUrl as it stands, steps 3 to 7 rebuild it as a
 * vod RTSP URL from host, channelName and dayOfMonth, and steps 8 and 9 switch to fixed streams.
 * Mode flags on Milanix_proActivity pick the port in every rebuilt URL. PlaybackWatchdog sets
 * hasRestarted to hold the ladder still, and PlaybackStartWaiter resets the count to 0 once
 * playback starts.
 */
package com.milanix.desiTV;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.Toast;

/**
 * Keeps no state of its own: the count, flags and URL it steps through live on the activity and on
 * PlayerActivity's static fields, so the ladder's position survives between errors and is shared
 * with the watchdog and start waiter threads.
 */
final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
	final PlayerActivity activity;

	PlayerErrorListener(PlayerActivity activity) {
		this.activity= activity;
	}

	// Each playback error moves on to the next fallback stream, then gives up.
	public boolean onError(MediaPlayer pPlayer, int pWhat, int pExtra) {
		
		// Called on every error, before the hasRestarted check, so it runs even when no retry
		// follows.
		PlayerActivity.markFallbackTried(this.activity);
		// While PlaybackWatchdog holds hasRestarted true, an error changes nothing here:
		// retryCount stays put, no stream is restarted, and the error is still reported as handled
		// by the return at the end.
		if (!this.activity.hasRestarted) {
			// Each step increments retryCount before anything else, so the next error lands on the
			// next branch; for example counts 0, 1 and 2 in the default mode lead through three
			// plain replays and leave the count at 3 for the first rebuilt URL.
			if (this.activity.retryCount == 0) {
				this.activity.retryCount++;
				// Steps 0 and 1 differ from each other only in the toast text; neither rebuilds
				// streamUrl, so both replay the URL already stored there.
				Toast.makeText(this.activity.getApplicationContext(), "Resolving connection...Trying HLS...",
						Toast.LENGTH_LONG).show();
				// stopPlayback tears down the failed player before the URI is replaced; start
				// follows at once, and if the new stream fails too, the view reports it back
				// through this same method.
				this.activity.customVideoView.stopPlayback();
				this.activity.customVideoView
						.setVideoURI(Uri.parse(PlayerActivity.streamUrl));
				this.activity.customVideoView.start();
				// In live or modeF mode the ladder is cut short: the count jumps from 1 to 10, so
				// the next error goes straight to the delayed give-up branch.
				if (Milanix_proActivity.modeLive
						|| Milanix_proActivity.modeF) {
					this.activity.retryCount = 10;
				}
			} else if (this.activity.retryCount == 1) {
				this.activity.retryCount++;
				Toast.makeText(this.activity.getApplicationContext(), "Resolving connection...Trying RTSP...",
						Toast.LENGTH_LONG).show();
				this.activity.customVideoView.stopPlayback();
				this.activity.customVideoView
						.setVideoURI(Uri.parse(PlayerActivity.streamUrl));
				this.activity.customVideoView.start();
				if (Milanix_proActivity.modeLive
						|| Milanix_proActivity.modeF) {
					this.activity.retryCount = 10;
				}
			} else if (this.activity.retryCount == 2) {
				// Step 2 is a silent replay, with no toast and no live/modeF shortcut.
				this.activity.retryCount++;
				this.activity.customVideoView.stopPlayback();
				this.activity.customVideoView
						.setVideoURI(Uri.parse(PlayerActivity.streamUrl));
				this.activity.customVideoView.start();
			}
			

			else if (this.activity.retryCount == 3) {
				this.activity.retryCount++;
				Toast.makeText(this.activity.getApplicationContext(), "Resolving connection...",
						Toast.LENGTH_LONG).show();

				// modeLive is tested first and modeF before modeH, so when more than one flag is
				// set the earlier one wins. The port follows the mode: :80 for live, :554 for
				// modeF, none for modeH so the RTSP default applies, and :1935 otherwise.
				if (Milanix_proActivity.modeLive) {
					// buildHashAESkey is called anew each time a URL is built, and the appType
					// value is the literal "1." followed by appTypeSuffix.
					PlayerActivity.streamUrl = "rtsp://"
							+ this.activity.host + ":80/vod/_definst_/"
							+ this.activity.channelName.toLowerCase().trim()
							+ "/vod/" + this.activity.dayOfMonth + "/"
							+ this.activity.channelName.toLowerCase().trim()
							+ "_00.mp4?hashAESkey="
							+ PlayerActivity.buildHashAESkey() + "&appType="
							+ "1." + Milanix_proActivity.appTypeSuffix;
				} else {
					
					if (Milanix_proActivity.modeF) {
						PlayerActivity.streamUrl = "rtsp://"
								+ this.activity.host + ":554/vod/_definst_/"
								+ this.activity.channelName.toLowerCase().trim()
								+ "/vod/" + this.activity.dayOfMonth + "/"
								+ this.activity.channelName.toLowerCase().trim()
								+ "_00.mp4?hashAESkey="
								+ PlayerActivity.buildHashAESkey() + "&appType="
								+ "1." + Milanix_proActivity.appTypeSuffix;
					}else if (Milanix_proActivity.modeH) {
						PlayerActivity.streamUrl = "rtsp://"
								+ this.activity.host + "/vod/_definst_/"
								+ this.activity.channelName.toLowerCase().trim()
								+ "/vod/" + this.activity.dayOfMonth + "/"
								+ this.activity.channelName.toLowerCase().trim()
								+ "_00.mp4?hashAESkey="
								+ PlayerActivity.buildHashAESkey() + "&appType="
								+ "1." + Milanix_proActivity.appTypeSuffix;
								}
					else { PlayerActivity.streamUrl = "rtsp://"
							+ this.activity.host + ":1935/vod/_definst_/"
							+ this.activity.channelName.toLowerCase().trim()
							+ "/vod/" + this.activity.dayOfMonth + "/"
							+ this.activity.channelName.toLowerCase().trim()
							+ "_00.mp4?hashAESkey="
							+ PlayerActivity.buildHashAESkey() + "&appType="
							+ "1." + Milanix_proActivity.appTypeSuffix;
					}
				}
				// Because streamUrl is static, the rebuilt value outlives this step: if
				// PlaybackStartWaiter later resets retryCount to 0, steps 0 to 2 replay this URL
				// rather than the first one.
				this.activity.customVideoView.stopPlayback();
				this.activity.customVideoView
						.setVideoURI(Uri.parse(PlayerActivity.streamUrl));
				this.activity.customVideoView.start();
			} else if (this.activity.retryCount == 4) {
				// Steps 4 to 7 repeat step 3 except for the media file suffix, which moves from
				// _00 to _06, _12, _18 and _22, and the number at the end of the toast.
				this.activity.retryCount++;
				Toast.makeText(this.activity.getApplicationContext(), "Still resolving connection...1",
						Toast.LENGTH_LONG).show();
				if (Milanix_proActivity.modeLive) {
					PlayerActivity.streamUrl = "rtsp://"
							+ this.activity.host + ":80/vod/_definst_/"
							+ this.activity.channelName.toLowerCase().trim()
							+ "/vod/" + this.activity.dayOfMonth + "/"
							+ this.activity.channelName.toLowerCase().trim()
							+ "_06.mp4?hashAESkey="
							+ PlayerActivity.buildHashAESkey() + "&appType="
							+ "1." + Milanix_proActivity.appTypeSuffix;
				} else {
					if (Milanix_proActivity.modeF) {
						PlayerActivity.streamUrl = "rtsp://"
								+ this.activity.host + ":554/vod/_definst_/"
								+ this.activity.channelName.toLowerCase().trim()
								+ "/vod/" + this.activity.dayOfMonth + "/"
								+ this.activity.channelName.toLowerCase().trim()
								+ "_06.mp4?hashAESkey="
								+ PlayerActivity.buildHashAESkey() + "&appType="
								+ "1." + Milanix_proActivity.appTypeSuffix;
					}
					 else if (Milanix_proActivity.modeH) {
						 PlayerActivity.streamUrl = "rtsp://"
									+ this.activity.host + "/vod/_definst_/"
									+ this.activity.channelName.toLowerCase().trim()
									+ "/vod/" + this.activity.dayOfMonth + "/"
									+ this.activity.channelName.toLowerCase().trim()
									+ "_06.mp4?hashAESkey="
									+ PlayerActivity.buildHashAESkey() + "&appType="
									+ "1." + Milanix_proActivity.appTypeSuffix;
									}
					else {
						PlayerActivity.streamUrl = "rtsp://"
								+ this.activity.host + ":1935/vod/_definst_/"
								+ this.activity.channelName.toLowerCase().trim()
								+ "/vod/" + this.activity.dayOfMonth + "/"
								+ this.activity.channelName.toLowerCase().trim()
								+ "_06.mp4?hashAESkey="
								+ PlayerActivity.buildHashAESkey() + "&appType="
								+ "1." + Milanix_proActivity.appTypeSuffix;
					}
				}
				// Restart with the _06 URL; a further error moves on to step 5 and the _12 file.
				this.activity.customVideoView.stopPlayback();
				this.activity.customVideoView
						.setVideoURI(Uri.parse(PlayerActivity.streamUrl));
				this.activity.customVideoView.start();
			}

			else if (this.activity.retryCount == 5) {
				this.activity.retryCount++;
				Toast.makeText(this.activity.getApplicationContext(), "Still resolving connection...2",
						Toast.LENGTH_LONG).show();
				if (Milanix_proActivity.modeLive) {
					PlayerActivity.streamUrl = "rtsp://"
							+ this.activity.host + ":80/vod/_definst_/"
							+ this.activity.channelName.toLowerCase().trim()
							+ "/vod/" + this.activity.dayOfMonth + "/"
							+ this.activity.channelName.toLowerCase().trim()
							+ "_12.mp4?hashAESkey="
							+ PlayerActivity.buildHashAESkey() + "&appType="
							+ "1." + Milanix_proActivity.appTypeSuffix;
				} else {
					if (Milanix_proActivity.modeF) {
						PlayerActivity.streamUrl = "rtsp://"
								+ this.activity.host + ":554/vod/_definst_/"
								+ this.activity.channelName.toLowerCase().trim()
								+ "/vod/" + this.activity.dayOfMonth + "/"
								+ this.activity.channelName.toLowerCase().trim()
								+ "_12.mp4?hashAESkey="
								+ PlayerActivity.buildHashAESkey() + "&appType="
								+ "1." + Milanix_proActivity.appTypeSuffix;
					}
					 else if (Milanix_proActivity.modeH) {
						 PlayerActivity.streamUrl = "rtsp://"
									+ this.activity.host + "/vod/_definst_/"
									+ this.activity.channelName.toLowerCase().trim()
									+ "/vod/" + this.activity.dayOfMonth + "/"
									+ this.activity.channelName.toLowerCase().trim()
									+ "_12.mp4?hashAESkey="
									+ PlayerActivity.buildHashAESkey() + "&appType="
									+ "1." + Milanix_proActivity.appTypeSuffix;
									}
					else {
						PlayerActivity.streamUrl = "rtsp://"
								+ this.activity.host + ":1935/vod/_definst_/"
								+ this.activity.channelName.toLowerCase().trim()
								+ "/vod/" + this.activity.dayOfMonth + "/"
								+ this.activity.channelName.toLowerCase().trim()
								+ "_12.mp4?hashAESkey="
								+ PlayerActivity.buildHashAESkey() + "&appType="
								+ "1." + Milanix_proActivity.appTypeSuffix;
					}
				}
				// After this restart retryCount is 6, so a further error tries the _18 file.
				this.activity.customVideoView.stopPlayback();
				this.activity.customVideoView
						.setVideoURI(Uri.parse(PlayerActivity.streamUrl));
				this.activity.customVideoView.start();
			}

			else if (this.activity.retryCount == 6) {
				this.activity.retryCount++;
				Toast.makeText(this.activity.getApplicationContext(), "Still resolving connection...3",
						Toast.LENGTH_LONG).show();
				if (Milanix_proActivity.modeLive) {
					PlayerActivity.streamUrl = "rtsp://"
							+ this.activity.host + ":80/vod/_definst_/"
							+ this.activity.channelName.toLowerCase().trim()
							+ "/vod/" + this.activity.dayOfMonth + "/"
							+ this.activity.channelName.toLowerCase().trim()
							+ "_18.mp4?hashAESkey="
							+ PlayerActivity.buildHashAESkey() + "&appType="
							+ "1." + Milanix_proActivity.appTypeSuffix;
				} else {
					if (Milanix_proActivity.modeF) {
						PlayerActivity.streamUrl = "rtsp://"
								+ this.activity.host + ":554/vod/_definst_/"
								+ this.activity.channelName.toLowerCase().trim()
								+ "/vod/" + this.activity.dayOfMonth + "/"
								+ this.activity.channelName.toLowerCase().trim()
								+ "_18.mp4?hashAESkey="
								+ PlayerActivity.buildHashAESkey() + "&appType="
								+ "1." + Milanix_proActivity.appTypeSuffix;
					}
					 else if (Milanix_proActivity.modeH) {
						 PlayerActivity.streamUrl = "rtsp://"
									+ this.activity.host + "/vod/_definst_/"
									+ this.activity.channelName.toLowerCase().trim()
									+ "/vod/" + this.activity.dayOfMonth + "/"
									+ this.activity.channelName.toLowerCase().trim()
									+ "_18.mp4?hashAESkey="
									+ PlayerActivity.buildHashAESkey() + "&appType="
									+ "1." + Milanix_proActivity.appTypeSuffix;
									}
					else {
						PlayerActivity.streamUrl = "rtsp://"
								+ this.activity.host + ":1935/vod/_definst_/"
								+ this.activity.channelName.toLowerCase().trim()
								+ "/vod/" + this.activity.dayOfMonth + "/"
								+ this.activity.channelName.toLowerCase().trim()
								+ "_18.mp4?hashAESkey="
								+ PlayerActivity.buildHashAESkey() + "&appType="
								+ "1." + Milanix_proActivity.appTypeSuffix;
					}
				}
				this.activity.customVideoView.stopPlayback();
				this.activity.customVideoView
						.setVideoURI(Uri.parse(PlayerActivity.streamUrl));
				this.activity.customVideoView.start();
			} else if (this.activity.retryCount == 7) {
				// Step 7 is the last vod step, with the _22 file; after it the ladder no longer
				// uses the channel's own files.
				this.activity.retryCount++;
				Toast.makeText(this.activity.getApplicationContext(), "Still resolving connection...4", Toast.LENGTH_LONG).show();
				if (Milanix_proActivity.modeLive) {
					PlayerActivity.streamUrl = "rtsp://" + this.activity.host
							+ ":80/vod/_definst_/"
							+ this.activity.channelName.toLowerCase().trim()
							+ "/vod/" + this.activity.dayOfMonth + "/"
							+ this.activity.channelName.toLowerCase().trim()
							+ "_22.mp4?hashAESkey="
							+ PlayerActivity.buildHashAESkey() + "&appType="
							+ "1." + Milanix_proActivity.appTypeSuffix;
				} else {
					if (Milanix_proActivity.modeF) {
						PlayerActivity.streamUrl = "rtsp://" + this.activity.host
								+ ":554/vod/_definst_/"
								+ this.activity.channelName.toLowerCase().trim()
								+ "/vod/" + this.activity.dayOfMonth + "/"
								+ this.activity.channelName.toLowerCase().trim()
								+ "_22.mp4?hashAESkey="
								+ PlayerActivity.buildHashAESkey() + "&appType="
								+ "1." + Milanix_proActivity.appTypeSuffix;
					}
					 else if (Milanix_proActivity.modeH) {
						 PlayerActivity.streamUrl = "rtsp://" + this.activity.host
									+ "/vod/_definst_/"
									+ this.activity.channelName.toLowerCase().trim()
									+ "/vod/" + this.activity.dayOfMonth + "/"
									+ this.activity.channelName.toLowerCase().trim()
									+ "_22.mp4?hashAESkey="
									+ PlayerActivity.buildHashAESkey() + "&appType="
									+ "1." + Milanix_proActivity.appTypeSuffix;
									}
					else {
						PlayerActivity.streamUrl = "rtsp://" + this.activity.host
								+ ":1935/vod/_definst_/"
								+ this.activity.channelName.toLowerCase().trim()
								+ "/vod/" + this.activity.dayOfMonth + "/"
								+ this.activity.channelName.toLowerCase().trim()
								+ "_22.mp4?hashAESkey="
								+ PlayerActivity.buildHashAESkey() + "&appType="
								+ "1." + Milanix_proActivity.appTypeSuffix;
					}
				}
				this.activity.customVideoView.stopPlayback();
				this.activity.customVideoView
						.setVideoURI(Uri.parse(PlayerActivity.streamUrl));
				this.activity.customVideoView.start();
			} else if (this.activity.retryCount == 8) {
				// Step 8 stops using the channel's vod files and plays a fixed stream path on a
				// fixed host, with the port chosen by mode as in the earlier steps.
				this.activity.retryCount++;
				// The toast names the current channel and DAWN, even in the case below where the
				// APLUS stream is played instead.
				Toast.makeText(this.activity.getApplicationContext(),
						"Error Connecting:"
								+ this.activity.channelName + "...will try DAWN",
						Toast.LENGTH_LONG).show();
				if (Milanix_proActivity.modeLive) {
					// The comparison is exact and case-sensitive, unlike the lower-cased vod
					// paths: a channelName of "Dawn" or " DAWN" does not match, so it gets the
					// DAWN stream.
					if (!this.activity.channelName.equals("DAWN")) {
						PlayerActivity.streamUrl = "rtsp://203.0.113.1:80/dawn/dawn?hashAESkey="
								+ PlayerActivity.buildHashAESkey() + "&appType="
								+ "1." + Milanix_proActivity.appTypeSuffix;
					} else {
						// A channel named exactly DAWN gets the APLUS stream, so step 8 does not
						// pick the DAWN path for the DAWN channel.
						PlayerActivity.streamUrl = "rtsp://203.0.113.1:80/aplus/aplus?hashAESkey="
								+ PlayerActivity.buildHashAESkey() + "&appType="
								+ "1." + Milanix_proActivity.appTypeSuffix;
					}
				} else {
					if (Milanix_proActivity.modeF) {
						if (!this.activity.channelName.equals("DAWN")) {
							PlayerActivity.streamUrl = "rtsp://203.0.113.1:554/dawn/dawn?hashAESkey="
									+ PlayerActivity.buildHashAESkey() + "&appType="
									+ "1." + Milanix_proActivity.appTypeSuffix;
						} else {
							PlayerActivity.streamUrl = "rtsp://203.0.113.1:554/aplus/aplus?hashAESkey="
									+ PlayerActivity.buildHashAESkey() + "&appType="
									+ "1." + Milanix_proActivity.appTypeSuffix;
						}
					}
					 else if (Milanix_proActivity.modeH) {
						 if (!this.activity.channelName.equals("DAWN")) {
								PlayerActivity.streamUrl = "rtsp://203.0.113.1/dawn/dawn?hashAESkey="
										+ PlayerActivity.buildHashAESkey() + "&appType="
										+ "1." + Milanix_proActivity.appTypeSuffix;
							} else {
								PlayerActivity.streamUrl = "rtsp://203.0.113.1/aplus/aplus?hashAESkey="
										+ PlayerActivity.buildHashAESkey() + "&appType="
										+ "1." + Milanix_proActivity.appTypeSuffix;
							}
									}
					else {
						if (!this.activity.channelName.equals("DAWN")) {
							PlayerActivity.streamUrl = "rtsp://203.0.113.1:1935/dawn/dawn?hashAESkey="
									+ PlayerActivity.buildHashAESkey() + "&appType="
									+ "1." + Milanix_proActivity.appTypeSuffix;
						} else {
							PlayerActivity.streamUrl = "rtsp://203.0.113.1:1935/aplus/aplus?hashAESkey="
									+ PlayerActivity.buildHashAESkey() + "&appType="
									+ "1." + Milanix_proActivity.appTypeSuffix;
						}
					}
				}
				// Restart on the fixed stream; a further error reaches step 9 with retryCount at
				// 9.
				this.activity.customVideoView.stopPlayback();
				this.activity.customVideoView
						.setVideoURI(Uri.parse(PlayerActivity.streamUrl));
				this.activity.customVideoView.start();
			} else if (this.activity.retryCount == 9) {
				// Step 9 follows the same pattern. It uses the "APLUS" stream unless channelName
				// equals "APLUS" exactly, or "DAWN", whose step 8 played APLUS already, in which case
				// it uses a stream on a second host.
				this.activity.retryCount++;
				// The toast text is fixed and does not depend on which stream step 8 or step 9
				// actually plays.
				Toast.makeText(
								this.activity.getApplicationContext(),
								"Error Connecting:DAWN...will try APLUS",
								Toast.LENGTH_LONG).show();
				if (Milanix_proActivity.modeLive) {
					// Worked cases: channelName "News" plays DAWN at step 8 and APLUS here;
					// "APLUS" plays DAWN then the second host; "DAWN" plays APLUS then the second
					// host. A case variant such as "Aplus" matches neither test and falls into the
					// first case.
					if (!this.activity.channelName.equals("APLUS") && !this.activity.channelName.equals("DAWN")) {
						PlayerActivity.streamUrl = "rtsp://203.0.113.1:80/aplus/aplus?hashAESkey="
								+ PlayerActivity.buildHashAESkey() + "&appType="
								+ "1." + Milanix_proActivity.appTypeSuffix;
					} else {
						PlayerActivity.streamUrl = "rtsp://203.0.113.2:80/apna/apna?hashAESkey="
								+ PlayerActivity.buildHashAESkey() + "&appType="
								+ "1." + Milanix_proActivity.appTypeSuffix;
					}
				} else {
					if (Milanix_proActivity.modeF) {
						if (!this.activity.channelName.equals("APLUS") && !this.activity.channelName.equals("DAWN")) {
							PlayerActivity.streamUrl = "rtsp://203.0.113.1:554/aplus/aplus?hashAESkey="
									+ PlayerActivity.buildHashAESkey() + "&appType="
									+ "1." + Milanix_proActivity.appTypeSuffix;
						} else {
							PlayerActivity.streamUrl = "rtsp://203.0.113.2:554/apna/apna?hashAESkey="
									+ PlayerActivity.buildHashAESkey() + "&appType="
									+ "1." + Milanix_proActivity.appTypeSuffix;
						}
					}
					 else if (Milanix_proActivity.modeH) {
						 if (!this.activity.channelName.equals("APLUS") && !this.activity.channelName.equals("DAWN")) {
								PlayerActivity.streamUrl = "rtsp://203.0.113.1/aplus/aplus?hashAESkey="
										+ PlayerActivity.buildHashAESkey() + "&appType="
										+ "1." + Milanix_proActivity.appTypeSuffix;
							} else {
								PlayerActivity.streamUrl = "rtsp://203.0.113.2/apna/apna?hashAESkey="
										+ PlayerActivity.buildHashAESkey() + "&appType="
										+ "1." + Milanix_proActivity.appTypeSuffix;
							}
									}
					else {
						if (!this.activity.channelName.equals("APLUS") && !this.activity.channelName.equals("DAWN")) {
							PlayerActivity.streamUrl = "rtsp://203.0.113.1:1935/aplus/aplus?hashAESkey="
									+ PlayerActivity.buildHashAESkey() + "&appType="
									+ "1." + Milanix_proActivity.appTypeSuffix;
						} else {
							PlayerActivity.streamUrl = "rtsp://203.0.113.2:1935/apna/apna?hashAESkey="
									+ PlayerActivity.buildHashAESkey() + "&appType="
									+ "1." + Milanix_proActivity.appTypeSuffix;
						}
					}
				}
				// retryCount is now 10, so the next error goes to the give-up branch below.
				this.activity.customVideoView.stopPlayback();
				this.activity.customVideoView
						.setVideoURI(Uri.parse(PlayerActivity.streamUrl));
				this.activity.customVideoView.start();
			} else {
				
		        // A retryCount of 10 or above ends the ladder, including after the live/modeF
		        // shortcut. The give-up runs 15 s later, and the main looper that delivers onError
		        // stays free meanwhile.
		        this.activity.customVideoView.postDelayed(() -> {
				// hasRestarted is read again because PlaybackWatchdog may have set it during the
				// wait. If it is set, or the player was left meanwhile, nothing is shown and the
				// activity stays as it is.
				if (!this.activity.hasRestarted && !this.activity.isFinishing()) {
					// The toast names the channel and is shown before any navigation, using the
					// application context so it stays up after this activity finishes.
					Toast.makeText(this.activity.getApplicationContext(),
							"Stopped "
									+ this.activity.channelName
									+ " - try switching WIFI, 3G or 4G",
							Toast.LENGTH_LONG).show();
					// A second error during the wait posts a second give-up; since finish below
					// makes isFinishing true, whichever runs later skips its body, so the toast,
					// navigation and finish happen once.
					this.activity.retryCount++;
					// giveUpStream is called before the mode flags are cleared below, so it still
					// sees the live/modeF state of this session.
					PlayerActivity.giveUpStream(this.activity);
					// Live and modeF sessions clear both flags and load a fixed page in the host
					// activity; other modes step back one page instead. With the flags cleared,
					// the mode checks in this class stop taking the live/modeF paths until
					// something sets them again.
					if (Milanix_proActivity.modeLive
							|| Milanix_proActivity.modeF) {
						Milanix_proActivity.modeLive = false;
						Milanix_proActivity.modeF = false;
						Milanix_proActivity
								.loadPage("http://www.tvservice.example/android");
					} else {
						Milanix_proActivity.goBackPage();
					}
					// The same stop, ad request and finish that PlayerCancelListener runs on
					// cancel, but here the interstitial is requested before finish rather than
					// after.
					this.activity.customVideoView.stopPlayback();
					PlayerActivity.requestInterstitial(this.activity);
					this.activity.finish();
				}
		        }, 15000);
	}
	}
		// Every path returns true, including the hasRestarted skip and the delayed give-up, so the
		// error counts as handled: VideoView shows no error dialog of its own and calls no
		// completion listener for it.
		return true;
	}
}
