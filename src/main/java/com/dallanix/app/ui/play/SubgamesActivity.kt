package com.dallanix.app.ui.play

import com.dallanix.app.data.model.SubgameModel

/**
 * An explicit openOnly flag wins; otherwise the name decides.
 */
internal fun SubgameModel.isOpenSessionOnly(): Boolean {
    if (openOnly) return true
    val n = name.lowercase()
    // Checked before "jodi" and "sangam", so a pana family name stays false even if it contains
    // them.
    if (n.contains("pana family")) return false
    if (n.contains("jodi")) return true
    if (n.contains("sangam")) return true
    return false
}
