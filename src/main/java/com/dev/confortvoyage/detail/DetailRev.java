package com.dev.confortvoyage.detail;

/**
 * Shows one réveillon offer from the same intent extras as DetailHotel, and does what it does.
 */
public class DetailRev extends DetailHotel {
}
