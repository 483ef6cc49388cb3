/*
 * Checks a username and password against the userAuthentication SOAP operation and reports the
 * outcome in a map instead of by throwing. The credentials travel as request properties, not as an
 * Authorization header. A reply of exactly "true" or "false" is stored under LoginStatus; a null
 * reply, any other reply or an exception puts a message under Error, so callers tell the cases
 * apart by which key is present.
 */
package com.zenteria.iskoop.services;

import android.util.Log;

import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

@SuppressWarnings("deprecation")
public class LoginService {

	private final String SOAP_ACTION = "";
	private final String METHOD_NAME = "userAuthentication";
	private final String NAMESPACE = "urn:UserAuthenticationVi";
	private String url = "UserAuthentication/Config1?style=document";

	public LoginService(String ip) {
		// Same plain concatenation as the other services, so ip must end with its own separator.
		this.url = ip + url;
	}

	public HashMap<String, String> checkUsernamePassword(String username,
			String password) throws RuntimeException {

		HashMap<String, String> resultSet = new HashMap<String, String>();

		try {

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

			request.addProperty("username", username);
			request.addProperty("password", password);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(url,
					180000);
			androidHttpTransport.call("", envelope);
			SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();

			// The check is case-sensitive: a reply of "TRUE" matches neither value and is reported
			// under Error.
			if (resultString == null || !(resultString.toString().equals("false") || resultString
					.toString().equals("true"))) {
				resultSet.put("Error", "Beklenmeyen sunucu cevabı: "
						+ resultString);
				return resultSet;
			}

			resultSet.put("LoginStatus", resultString.toString());

			return resultSet;
		} catch (Exception ex) {
			Log.e("LoginService", "Error: " + ex.getMessage());
			resultSet.put("Error", ex.getMessage());
			return resultSet;
		}
	}
}
