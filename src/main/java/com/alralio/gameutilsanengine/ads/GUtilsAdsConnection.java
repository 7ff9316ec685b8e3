package com.alralio.gameutilsanengine.ads;

import java.io.IOException;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * Connection to the web service that tells the ads, and the version, of the
 * maker's applications.
 */
public class GUtilsAdsConnection {
	public static final String SERVER = "http://www.scoreserver.example/android/";
	private final String appName;

	public GUtilsAdsConnection(String appName) {
		this.appName = appName;
	}

	/**
	 * @return the ad data of the application, as the web service gives it
	 */
	public String loadData() throws IOException {
		// URL-encoded so spaces or '&' in the name stay within the parameter.
		return read(SERVER + "ads/data.php?app="
				+ URLEncoder.encode(this.appName, "UTF-8"));
	}

	/**
	 * Reads the whole answer of the web service to the url.
	 */
	public static String read(String url) throws IOException {
		final BasicHttpParams params = new BasicHttpParams();
		// 2 s to connect and 3 s between reads; timeouts throw IOException subclasses.
		HttpConnectionParams.setConnectionTimeout(params, 2000);
		HttpConnectionParams.setSoTimeout(params, 3000);
		// A new client for every call.
		final HttpResponse response = new DefaultHttpClient(params)
				.execute(new HttpGet(url));
		// The body is read before the status check; any status but 200, other 2xx included,
		// throws.
		final String answer = EntityUtils.toString(response.getEntity());
		if (response.getStatusLine().getStatusCode() != 200) {
			throw new IOException("Answer " + response.getStatusLine() + " to "
					+ url);
		}
		return answer;
	}
}
