/*
 * Sends this device's push token to a server in the background. doInBackground builds the address
 * from two decrypted global strings, posts the app id and the token as a form, and reads the reply
 * as JSON. The "token" flag is stored in preferences only when the reply's status is true, so
 * success is recorded after a full round trip. Any exception ends the task quietly and leaves the
 * flag as it was.
 */
package com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.GCM;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.Global.S_Globals;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.Utils.AESUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class S_SendAppToken extends AsyncTask<String, Void, Void> {

	/**
	 * HTTP status code of the response, set before the body is read.
	 */
	int Scode;
	JSONObject jmainobj;
	InputStream in;
	Context context;

	public S_SendAppToken(Context c) {
		context = c;
	}

	@Override
	protected Void doInBackground(String... params) {

		// Only params[0] is read: it is logged and posted as the device token. The caller must pass
		// at least one argument or this line throws.
		Log.i("Token", params[0]);
		HttpClient client = new DefaultHttpClient();
		// http post object
		HttpPost post = new HttpPost(AESUtils.decrypt(S_Globals.str_url) + AESUtils.decrypt(S_Globals.url_gcm));
		// Stays null if execute throws; the catch below returns first, so the second block only
		// runs with a real response.
		HttpResponse response = null;

		try {
			// add values to your request
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("app_id", AESUtils.decrypt(S_Globals.app_id)));
			pairs.add(new BasicNameValuePair("device_token", params[0]));

			post.setEntity(new UrlEncodedFormEntity(pairs));
			// execute http request
			response = client.execute(post);
			Scode = response.getStatusLine().getStatusCode();

		} catch (Exception e) {
			Log.e("Fail bg1", e.toString());
			return null;
		}
		try {

			in = response.getEntity().getContent();

			// Bytes are decoded as ISO-8859-1 and readLine drops line breaks, which are not put
			// back before the text is parsed.
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.ISO_8859_1), 8);
			StringBuilder sb = new StringBuilder();
			String ss = "";
			while ((ss = reader.readLine()) != null) {
				sb.append(ss);
				System.out.println(sb);
			}
			in.close();
			jmainobj = new JSONObject(sb.toString());
			Log.e("token: ", " " + jmainobj);

			// getBoolean throws if "status" is missing or not a boolean; that lands in the catch
			// and the preference stays unset.
			if (jmainobj != null) {
				if (jmainobj.getBoolean("status"))
					S_Globals.setPrefBoolean(context, "token", true);
			}

		} catch (Exception e) {
			return null;

		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
	}
}
