package com.mivibex.qianziwen;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Pauses the shared player while a call rings or is active, and starts it again once the line is
 * idle if the service is playing.
 */
final class CallStateListener extends PhoneStateListener {

	final PlayerService service;

	CallStateListener(PlayerService service) {
		this.service = service;
	}

	@Override
	public final void onCallStateChanged(int state, String incomingNumber) {
		
		// Nothing happens without a player. Failures from pause or start are only printed.
		if (PlayerService.player != null)
		{
            switch (state) {
            //如果正在通话中
            case TelephonyManager.CALL_STATE_OFFHOOK:
                 try {
                      //暂时暂停播放   
                     PlayerService.player.pause();
                } catch (Exception e) {
                      e.printStackTrace();
                }
                break;
            //如果来电话
            case TelephonyManager.CALL_STATE_RINGING:
                  try {
                      PlayerService.player.pause();
                } catch (Exception e) {
                      e.printStackTrace();
                }
                  
                break;
            //如果电话挂断
            case TelephonyManager.CALL_STATE_IDLE:
                //重新开始播放
                try {
                	if (PlayerService.playing)
                		PlayerService.player.start();
                } catch (Exception e) {
                      e.printStackTrace();
                }
                break;

            default:
                break;
            }
		}
		super.onCallStateChanged(state, incomingNumber);
	}
}
