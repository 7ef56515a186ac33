package com.selralia.kd.activity;

/**
 * Place picker opened by the home tabs and the charter screen, the same screen as its sibling
 * DidianTwoActivity: extra "info" = Bundle with "city" and "type" (0 destination, 1 pickup); a
 * picked place, home or company comes back with result code 200 and extras "address", "lat", "lng".
 */
public class DidianActivity extends DidianTwoActivity {
}
