/*
 * Fetches a user's profile through a SOAP 1.1 call protected by HTTP Basic authentication. The
 * response's properties are copied into a User, including nested menu/submenu arrays and
 * permission flags. The constructor joins a caller-supplied base URL with the service path.
 * getUserDetail then sends a parameterless request and maps every field by its exact property
 * name. Any failure during the call or the mapping is logged and rethrown as a RuntimeException
 * that names the user.
 */
package com.zenteria.iskoop.services;

import android.util.Base64;
import android.util.Log;

import com.zenteria.iskoop.model.Menu;
import com.zenteria.iskoop.model.Permission;
import com.zenteria.iskoop.model.SubMenu;
import com.zenteria.iskoop.model.User;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class UserDetailService {
	private final String SOAP_ACTION = "";
	private final String METHOD_NAME = "getUserInfo";
	private final String NAMESPACE = "urn:UserInfoVi";
	/**
	 * Relative service path. The constructor appends it directly to the base URL with no
	 * separator, so the base must already end with "/".
	 */
	private String url = "MobileReports/UserInfo/ServiceConfig?style=document";
	private String username;
	private String password;

	public UserDetailService(String name, String password, String url) {
		this.username = name;
		this.password = password;
		// The field initializer has already run, so this.url still holds only the relative path
		// here and gets prefixed exactly once.
		this.url = url + this.url;
	}

	public User getUserDetail() throws RuntimeException {
		User user = new User();
		try {
			SoapObject request = new SoapObject(this.NAMESPACE, this.METHOD_NAME);
			SoapSerializationEnvelope envlope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envlope.setOutputSoapObject(request);
			// Basic auth value: "username:password" encoded as UTF-8 bytes, then Base64. NO_WRAP
			// keeps the encoded value on one line, which a header needs.
			String combine = (username + ":" + password);
			byte[] data = combine.getBytes("UTF-8");
			String base64 = Base64.encodeToString(data, Base64.NO_WRAP);
			List<HeaderProperty> headerList = new ArrayList<HeaderProperty>();
			headerList.add(new HeaderProperty("Authorization", "Basic " + base64));
			// Timeout of 180000 ms, which is three minutes.
			HttpTransportSE ht = new HttpTransportSE(url, 180000);
			ht.call(this.SOAP_ACTION, envlope, headerList);
			// getResponse() yields the body's result object. The cast assumes the server returns a
			// complex object rather than a primitive.
			SoapObject response = (SoapObject) envlope.getResponse();
			user.setAidno(response.getProperty("aidno").toString());
			user.setAidvade(response.getProperty("aidvade").toString());
			user.setE_max_iskonto(response.getProperty("e_max_iskonto").toString());
			user.setEczane(response.getProperty("eczane").toString());
			user.setEp_auart(response.getProperty("ep_auart").toString());
			user.setEp_bedelsiz(response.getProperty("ep_bedelsiz").toString());
			user.setEp_calisma_sekli(response.getProperty("ep_calisma_sekli").toString());
			user.setEp_exisk(response.getProperty("ep_exisk").toString());
			user.setEp_exmf(response.getProperty("ep_exmf").toString());
			user.setEp_exvade(response.getProperty("ep_exvade").toString());
			user.setEp_fuar_begda(response.getProperty("ep_fuar_begda").toString());
			user.setEp_fuar_endda(response.getProperty("ep_fuar_endda").toString());
			user.setEp_il(response.getProperty("ep_il").toString());
			user.setEp_ilce(response.getProperty("ep_ilce").toString());
			user.setFirst_order_date(response.getProperty("first_order_date").toString());
			user.setFp_hizli_sip(response.getProperty("fp_hizli_sip").toString());
			user.setFp_mavikasa(response.getProperty("fp_mavikasa").toString());
			user.setKategori(response.getProperty("kategori").toString());
			user.setKunnr(response.getProperty("kunnr").toString());
			user.setLast_order_date(response.getProperty("last_order_date").toString());
			user.setLifnr(response.getProperty("lifnr").toString());
			SoapObject _menu = (SoapObject) response.getProperty("menu");
			// Each array is sized from the element's property count. Every child must be a
			// SoapObject with "ıd", "text" and "subMenu"; "ıd" is spelled with a dotless ı and
			// must match exactly.
			Menu[] menu = new Menu[_menu.getPropertyCount()];
			for (int i = 0; i < _menu.getPropertyCount(); i++) {
				Menu m = new Menu();
				SoapObject sObj = (SoapObject) _menu.getProperty(i);
				// A non-numeric id throws NumberFormatException. The outer catch turns it into the
				// RuntimeException below, so one bad menu entry fails the whole lookup.
				m.setId(Integer.parseInt(sObj.getProperty("ıd").toString()));
				m.setText(sObj.getProperty("text").toString());
				SoapObject _subMenu = (SoapObject) sObj.getProperty("subMenu");
				SubMenu[] subMenu = new SubMenu[_subMenu.getPropertyCount()];
				for (int j = 0; j < _subMenu.getPropertyCount(); j++) {
					SubMenu sm = new SubMenu();
					SoapObject sObj2 = (SoapObject) _subMenu.getProperty(j);
					sm.setText(sObj2.getProperty("text").toString());
					sm.setScreenId(sObj2.getProperty("screenId").toString());
					subMenu[j] = sm;
				}
				m.setSubMenu(subMenu);
				menu[i] = m;
			}
			user.setMenu(menu);
			user.setMessage(response.getProperty("message").toString());
			user.setMessage2(response.getProperty("message2").toString());
			user.setName(response.getProperty("name").toString());
			user.setNameSurname(response.getProperty("nameSurname").toString());
			user.setNobetci(response.getProperty("nobetci").toString());
			SoapObject _permission = (SoapObject) response.getProperty("permissions");
			Permission[] permission = new Permission[_permission.getPropertyCount()];
			for (int i = 0; i < _permission.getPropertyCount(); i++) {
				Permission p = new Permission();
				SoapObject sObj = (SoapObject) _permission.getProperty(i);
				p.setPermissionName(sObj.getProperty("permissionName").toString());
				// Only the exact string "true" sets the flag. "True", "1" or anything else gives
				// false.
				if (sObj.getProperty("hasPermission").toString().equals("true")) {
					p.setHasPermission(true);
				} else {
					p.setHasPermission(false);
				}
				permission[i] = p;
			}
			user.setPermissions(permission);
			user.setSap_user(response.getProperty("sap_user").toString());
			user.setSpart(response.getProperty("spart").toString());
			user.setText_koop_l(response.getProperty("text_koop_l").toString());
			user.setText_koop_para(response.getProperty("text_koop_para").toString());
			user.setText_koop_s(response.getProperty("text_koop_s").toString());
			user.setUrun_alim_begda(response.getProperty("urun_alim_begda").toString());
			user.setUrun_alim_endda(response.getProperty("urun_alim_endda").toString());
			user.setVkbur(response.getProperty("vkbur").toString());
			user.setVkgrp(response.getProperty("vkgrp").toString());
			user.setVkorg(response.getProperty("vkorg").toString());
			user.setVtweg(response.getProperty("vtweg").toString());
			user.setWerks(response.getProperty("werks").toString());
			user.setZznob(response.getProperty("zznob").toString());
			// These four keys also begin with a dotless ı and must be sent that way by the server
			// to be found.
			user.setIlac_msd_adi(response.getProperty("ılac_msd_adi").toString());
			user.setIlac_msd_tel(response.getProperty("ılac_msd_tel").toString());
			user.setItriyat_msd_adi(response.getProperty("ıtriyat_msd_adi").toString());
			user.setItriyat_msd_tel(response.getProperty("ıtriyat_msd_tel").toString());
			return user;
		} catch (Exception e) {
			Log.e("UserDetailService", e.toString());
			// The message carries the username and the exception text. The original exception is
			// not attached as the cause.
			throw new RuntimeException("Uname: " + this.username + " | getUserDetail hata oluştu: " + e.toString());
		}
	}
}
