/*
 * Empty class; Gson would write it as an empty JSON object.
 */
package com.zenvetec.galaxymatka.model;

public class Registration_SendData {
}
