package com.dallanix.app.data.model

/**
 * A dashboard gali market; the app reads none of its keys (the gali list comes from galiGames).
 */
class GaliMarketModel
