package com.dallanix.app.data.model

/**
 * A dashboard banner; the app reads none of its keys.
 */
class BannerModel
