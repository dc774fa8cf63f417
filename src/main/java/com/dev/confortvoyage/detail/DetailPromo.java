package com.dev.confortvoyage.detail;

/**
 * Shows one promotion from the same intent extras as DetailHotel, and does what it does.
 */
public class DetailPromo extends DetailHotel {
}
