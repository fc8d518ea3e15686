/*
 * Has no fields, so Gson serializes it as an empty JSON object.
 */
package com.zenvetec.galaxymatka.model;

public class Forget_SendData {
}
