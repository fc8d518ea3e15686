/*
 * Stand-in for EasyUpiPayment (com.shreyaspatil:EasyUpiPayment, served by no registry here):
 * the app only declares a field of this type, so it holds nothing.
 */
package com.shreyaspatil.easyupipayment;

public class EasyUpiPayment {
}
