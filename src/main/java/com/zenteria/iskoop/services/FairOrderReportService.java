/*
 * Reads a three-level report from one SOAP operation, picking the level with I_FLAG: "L" with no
 * keys, "M" with a lifnr and "D" with a matnr. getOrderList, getSupplierList and getPurchaseDetail
 * each call getServiceData with their flag and key, receive the reply as a string of XML, parse it
 * through getDomElement and copy the children of every item element into model objects by tag
 * name. An empty reply makes getOrderList return an empty list, while the other two throw.
 */
package com.zenteria.iskoop.services;

import android.util.Base64;
import android.util.Log;

import com.zenteria.iskoop.model.FairReportLevel1;
import com.zenteria.iskoop.model.FairReportLevel2;
import com.zenteria.iskoop.model.FairReportLevel3;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

@SuppressWarnings("deprecation")
public class FairOrderReportService {

	private String username;
	private String password;
	private final String SOAP_ACTION = "";
	private final String NAMESPACE = "urn:MobileReportsVi";
	private final String METHOD_NAME = "ZMOBILE_FUAR_SIPARIS_RAPORU";
	private String url = "MobileReports/Config2?style=document";

	public FairOrderReportService(String username, String password, String ip) {
		this.username = username;
		this.password = password;
		this.url = ip + url;
	}

	public ArrayList<FairReportLevel1> getOrderList() throws RuntimeException {
		ArrayList<FairReportLevel1> orders = new ArrayList<FairReportLevel1>();
		SoapPrimitive resultString;

		// Flag "L" with both keys empty.
		resultString = getServiceData("", "", "L");
		// No data yields an empty list rather than an error.
		if (resultString == null)
			return orders;

		try {

			Document doc = getDomElement(resultString.toString());
			Element docEle = doc.getDocumentElement();

			// Merges adjacent text nodes in the tree before it is walked.
			doc.getDocumentElement().normalize();

			// getElementsByTagName searches all descendants, so item elements nested at any depth
			// are counted.
			NodeList nl = docEle.getElementsByTagName("item");

			for (int i = 0; i < nl.getLength(); i++) {

				FairReportLevel1 fairOrder = new FairReportLevel1();

				Node e = nl.item(i);
				NodeList childnl = e.getChildNodes();

				// Whitespace between elements also shows up as children named #text; they match no
				// tag below and are skipped.
				for (int j = 0; j < childnl.getLength(); j++) {
					Node item = childnl.item(j);

					String textContent = item.getTextContent();
					String nodeName = item.getNodeName();
					// Values are stored as raw, untrimmed text, and tags not listed here are
					// ignored.
					if (nodeName.equals("LIFNR")) {
						fairOrder.setLifnr(textContent);
					} else if (nodeName.equals("NAME1")) {
						fairOrder.setName1(textContent);
					} else if (nodeName.equals("KWMENG")) {
						fairOrder.setKwmeng(textContent);
					} else if (nodeName.equals("MFMENG")) {
						fairOrder.setMfmeng(textContent);
					} else if (nodeName.equals("MFEENG")) {
						fairOrder.setMfeeng(textContent);
					} else if (nodeName.equals("NETWR")) {
						fairOrder.setNetwr(textContent);
					} else if (nodeName.equals("WAERS")) {
						fairOrder.setWaers(textContent);
					}
				}
				orders.add(fairOrder);
			}
			return orders;
		} catch (Exception ex) {
			throw new RuntimeException(ex.getMessage());
		}
	}

	public ArrayList<FairReportLevel2> getSupplierList(String lifnr)
			throws RuntimeException {
		ArrayList<FairReportLevel2> orders = new ArrayList<FairReportLevel2>();
		SoapPrimitive resultString;

		// Only lifnr is sent, with flag "M".
		resultString = getServiceData(lifnr, "", "M");
		// Unlike getOrderList, an empty reply is an error here.
		if (resultString == null)
			throw new RuntimeException("Web servis sonucu boş.");

		try {

			Document doc = getDomElement(resultString.toString());
			Element docEle = doc.getDocumentElement();

			doc.getDocumentElement().normalize();

			NodeList nl = docEle.getElementsByTagName("item");

			for (int i = 0; i < nl.getLength(); i++) {
				Node e = nl.item(i);
				NodeList childnl = e.getChildNodes();
				FairReportLevel2 fair = new FairReportLevel2();
				for (int j = 0; j < childnl.getLength(); j++) {
					Node item = childnl.item(j);

					String textContent = item.getTextContent();
					String nodeName = item.getNodeName();
					if(nodeName.equals("MATNR")){
						fair.setMatnr(textContent);
					}else if(nodeName.equals("MAKTX")){
						fair.setMaktx(textContent);
					}else if(nodeName.equals("KWMENG")){
						fair.setKwmeng(textContent);
					}else if(nodeName.equals("MFMENG")){
						fair.setMfmeng(textContent);
					}else if(nodeName.equals("MFEENG")){
						fair.setMfeeng(textContent);
					}else if(nodeName.equals("NETWR")){
						fair.setNetwr(textContent);
					}else if(nodeName.equals("WAERS")){
						fair.setWaers(textContent);
					}
				}
				orders.add(fair);
			}
			return orders;
		} catch (Exception ex) {
			throw new RuntimeException(ex.getMessage());
		}
	}

	public FairReportLevel3 getPurchaseDetail(String matnr)
			throws RuntimeException {
		FairReportLevel3 detail = new FairReportLevel3();
		SoapPrimitive resultString;

		// Only matnr is sent, with flag "D".
		resultString = getServiceData("", matnr, "D");
		if (resultString == null)
			throw new RuntimeException("Web servis sonucu boş.");

		try {

			Document doc = getDomElement(resultString.toString());
			Element docEle = doc.getDocumentElement();

			doc.getDocumentElement().normalize();

			NodeList nl = docEle.getElementsByTagName("item");

			// Every item writes into the one detail object, so if two items carry KWMENG values 5
			// and 7, 7 is kept.
			for (int i = 0; i < nl.getLength(); i++) {
				Node e = nl.item(i);
				NodeList childnl = e.getChildNodes();
				for (int j = 0; j < childnl.getLength(); j++) {
					Node item = childnl.item(j);
					String textContent = item.getTextContent();
					String nodeName = item.getNodeName();
					// Values are trimmed here, unlike in the two list methods.
					if (textContent != null) {
						if (nodeName.equals("KWMENG")) {
							detail.setKwmeng(textContent.trim());
						} else if (nodeName.equals("MFMENG")) {
							detail.setMfmeng(textContent.trim());
						} else if (nodeName.equals("MFEENG")) {
							detail.setMfeeng(textContent.trim());
						} else if (nodeName.equals("TOMENG")) {
							detail.setTomeng(textContent.trim());
						} else if (nodeName.equals("NETWR")) {
							detail.setNetwr(textContent.trim());
						} else if (nodeName.equals("ISK00")) {
							detail.setIsk00(textContent.trim());
						} else if (nodeName.equals("ISK01")) {
							detail.setIsk01(textContent.trim());
						} else if (nodeName.equals("ISKEK")) {
							detail.setIskek(textContent.trim());
						} else if (nodeName.equals("ZTAG1")) {
							detail.setZtag1(textContent.trim());
						} else if (nodeName.equals("MAKTX")) {
							detail.setMaktx(textContent.trim());
						} else if (nodeName.equals("EK_VADE")) {
							detail.setEk_vade(textContent.trim());
						}
					}
				}
			}
			return detail;
		} catch (Exception ex) {
			throw new RuntimeException(ex.getMessage());
		}
	}

	/**
	 * Sends one authenticated request with the given keys and flag and returns the first property
	 * of the reply body, or null when the server answers with an empty value; transport and cast
	 * failures become a RuntimeException carrying only the message.
	 */
	private SoapPrimitive getServiceData(String I_LIFNR, String I_MATNR,
			String I_FLAG) {
		try {

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

			request.addProperty("I_LIFNR", I_LIFNR);
			request.addProperty("I_MATNR", I_MATNR);
			request.addProperty("I_FLAG", I_FLAG);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);

			String usrpass = username + ":" + password;
			String basicAuth = Base64.encodeToString(usrpass.getBytes("UTF-8"),
					Base64.NO_WRAP);

			List inputHeaderPropertyList = new ArrayList();
			inputHeaderPropertyList.add(new HeaderProperty("Authorization",
					"Basic " + basicAuth));

			HttpTransportSE androidHttpTransport = new HttpTransportSE(url,
					180000);
			androidHttpTransport.call("", envelope,
					inputHeaderPropertyList);
			// bodyIn is the parsed reply body, and the XML report is its first property.
			SoapObject so = (SoapObject) envelope.bodyIn;

			SoapPrimitive resultString = null;

			// An empty result comes back as "anyType{}"
			if (!so.getProperty(0).toString().equals("anyType{}")) {
				// A non-empty reply has to be a SoapPrimitive; any other type throws
				// ClassCastException, which is rethrown below.
				resultString = (SoapPrimitive) so.getProperty(0);
			} else {
				resultString = null;
			}

			return resultString;
		} catch (Exception ex) {
			throw new RuntimeException(ex.getMessage());
		}
	}

	private Document getDomElement(String xml) {
		Document doc = null;
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Entity references are left as reference nodes instead of being replaced by their text.
		dbf.setExpandEntityReferences(false);
		try {
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputSource is = new InputSource();
			// Reading from a character stream uses the already decoded string, so an encoding
			// declaration inside the XML does not change how it is read.
			is.setCharacterStream(new StringReader(xml));
			doc = db.parse(is);

		} catch (IOException e) {
			Log.e("FairOrderReportService", e.getMessage());
			throw new RuntimeException(e.getMessage());
		} catch (ParserConfigurationException e) {
			Log.e("FairOrderReportService", e.getMessage());
			throw new RuntimeException(e.getMessage());
		} catch (SAXException e) {
			Log.e("FairOrderReportService", e.getMessage());
			throw new RuntimeException(e.getMessage());
		}catch (Exception e) {
			Log.e("FairOrderReportService", e.getMessage());
			throw new RuntimeException(e.getMessage());
		} 

		return doc;

	}

}
