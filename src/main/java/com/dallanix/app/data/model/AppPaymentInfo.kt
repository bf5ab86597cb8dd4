package com.dallanix.app.data.model

/**
 * The payment block of app_config; the app reads none of its keys.
 */
class AppPaymentInfo
