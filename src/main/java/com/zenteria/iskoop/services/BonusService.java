/*
 * Calls the getBonus SOAP operation with HTTP Basic authentication and returns the bonusText field
 * of the reply as a string. The constructor joins the given ip prefix to a relative service path.
 * Each getBonus call builds its own request, envelope and transport, so the credentials and url
 * are the only state carried between calls.
 */
package com.zenteria.iskoop.services;

import android.util.Base64;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

@SuppressWarnings("deprecation")
public class BonusService {

	private String username;
	private String password;
	private final String SOAP_ACTION = "";
	private final String METHOD_NAME = "getBonus";
	private final String NAMESPACE = "urn:BonusServicesVi";
	private String url = "MobileReports/BonusServices/ServiceConfig?style=document";

	public BonusService(String username, String password, String ip)
			throws RuntimeException {
		this.username = username;
		this.password = password;
		// Plain concatenation with nothing inserted between the parts, so ip must already carry
		// the scheme, host and trailing separator.
		this.url = ip + url;
	}

	public String getBonus() {
		List inputHeaderPropertyList;
		SoapObject request;
		SoapSerializationEnvelope envelope;
		HttpTransportSE androidHttpTransport;
		try {
			request = new SoapObject(NAMESPACE, METHOD_NAME);

			// Both inputs go out as empty strings on every call.
			request.addProperty("I_KUNNR", "");
			request.addProperty("I_VKORG", "");

			envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);

			String usrpass = username + ":" + password;
		    // NO_WRAP keeps the encoded credentials on one line, so the Authorization header value
		    // has no line break in it.
		    String basicAuth = Base64.encodeToString(usrpass.getBytes("UTF-8"), Base64.NO_WRAP);

		    inputHeaderPropertyList = new ArrayList();
		    inputHeaderPropertyList.add(new HeaderProperty("Authorization", "Basic " + basicAuth));
			// Make an HTTP Request to the web service
			androidHttpTransport = new HttpTransportSE(url, 180000);

			androidHttpTransport.call("", envelope, inputHeaderPropertyList);
			SoapObject resultData = (SoapObject) envelope.getResponse();

			// A reply that is not a SoapObject, or that lacks bonusText, throws here and is
			// rethrown below.
			return resultData.getProperty("bonusText").toString();
		} catch (Exception ex) {
			Log.e("LoginService", "Error: " + ex.getMessage());
			// Only the message is passed on, so callers do not see the original exception type or
			// its stack.
			throw new RuntimeException(ex.getMessage());
		}
	}

}
