package com.dev.confortvoyage.detail;

/**
 * Shows one voyage from the same intent extras as DetailHotel, and does what it does.
 */
public class DetailVoyage extends DetailHotel {
}
