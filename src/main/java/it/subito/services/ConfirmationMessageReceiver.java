/*
 * Picks a five-digit verification code out of incoming SMS messages and hands it to the rest of
 * the app. onReceive parses each PDU in the broadcast. extractVerificationCode accepts a body only
 * when both keyword patterns match and it holds a five-digit run. deliverCode then stores the code
 * in AppConfig, clears the waiting flag, sends a local broadcast and disables this receiver
 * component, so enableReceiver has to run again before another code can be caught.
 */
package it.subito.services;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import it.subito.confs.AppConfig;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConfirmationMessageReceiver extends BroadcastReceiver {

	private static final Pattern verifyPattern = Pattern.compile("verifica");
	private static final Pattern codePattern = Pattern.compile("codice");
	private static final Pattern fiveDigitPattern = Pattern.compile("[0-9]{5}");

	@Override
	public void onReceive(Context context, Intent intent) {

		// Each element of the pdus extra is one raw PDU as a byte array; the intent is expected to
		// carry extras.
		Object[] pdus = (Object[]) intent.getExtras().get("pdus");

		for (Object pdu : pdus) {
			SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdu);

			String body = sms.getMessageBody();

			if (!TextUtils.isEmpty(body)) {
				String code = extractVerificationCode(body);

				if (!TextUtils.isEmpty(code)) {
					deliverCode(context, code);
					// Stops at the first message that yields a code, so later PDUs in the same
					// broadcast are ignored.
					return;
				}
			}
		}
	}

	public static String extractVerificationCode(final String message) {

		// Stays null for an empty message and for any message that misses one of the three
		// matches.
		String ret = null;

		if (!TextUtils.isEmpty(message)) {

			int matchesCount = 0;

			if (verifyPattern.matcher(message).find()) {
				++matchesCount;
			}

			if (codePattern.matcher(message).find()) {
				++matchesCount;
			}

			Matcher matcher = fiveDigitPattern.matcher(message);
			// Only the first five-digit run is taken: a body holding 1234567 yields 12345.
			if (matcher.find()) {
				ret = matcher.group();
				++matchesCount;
			}

			// All three checks must hit, and the keyword patterns have no flags, so they match
			// case-sensitively; a body with a five-digit number but neither keyword scores 1 and
			// returns null.
			if (matchesCount != 3) {
				// not a verification message
				ret = null;
			}
		}

		return ret;
	}

	public static void deliverCode(Context context, String code) {
		AppConfig.getInstance().putBoolean("ai_wating_sms", false);
		AppConfig.getInstance().putString("ai_confirm_code", code);

		Intent code_intent = new Intent("it.subito.GOT_PHONE_VERIFY_CODE");
		code_intent.putExtra("ai_confirm_code", code);
		LocalBroadcastManager.getInstance(context).sendBroadcast(code_intent);
		// The component is disabled with DONT_KILL_APP, so later SMS broadcasts stop reaching it
		// and the app process is not restarted.
		disableReceiver(context);
	}

	public static void disableReceiver(Context self) {
		ComponentName component = new ComponentName(self, ConfirmationMessageReceiver.class);
		PackageManager pm = self.getPackageManager();
		pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
	}

	public static void enableReceiver(Context self) {
		ComponentName component = new ComponentName(self, ConfirmationMessageReceiver.class);
		PackageManager pm = self.getPackageManager();
		pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
	}
}
