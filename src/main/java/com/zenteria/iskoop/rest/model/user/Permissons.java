package com.zenteria.iskoop.rest.model.user;

/**
 * Gson model of params.permissons. Nothing reads its content.
 */
public class Permissons {
}
