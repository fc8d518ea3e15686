/*
 * Has no fields, so parsing a reply into it keeps no data.
 */
package com.zenvetec.galaxymatka.model;

public class GameResultResponse {
}
