package com.dallanix.app.data

/**
 * Matka panna chart. A panna is three digits written in ascending order with 0 counted as the
 * highest (190, not 019); its ank is the last digit of the digit sum. A family is every panna made
 * by swapping any of its digits with the cut digit (d <-> d+5 mod 10).
 */
object PannaData {

    private fun rank(c: Char) = if (c == '0') 10 else c - '0'

    private val chartOrder = compareBy<String>({ rank(it[0]) }, { rank(it[1]) }, { rank(it[2]) })

    private fun normalize(p: String) = p.toList().sortedBy { rank(it) }.joinToString("")

    /** All 220 pannas in chart order. */
    private val all: List<String> =
        (0..999).map { it.toString().padStart(3, '0') }.filter { normalize(it) == it }.sortedWith(chartOrder)
    private val allSet = all.toHashSet()

    /** "sp" (three different digits), "dp" (two alike), "tp" (all alike); "" when not a panna. */
    fun classifyPanna(p: String): String =
        if (p !in allSet) "" else when (p.toSet().size) { 3 -> "sp"; 2 -> "dp"; else -> "tp" }

    private fun byAnk(kind: String): Map<Int, List<String>> =
        all.filter { classifyPanna(it) == kind }.groupBy { p -> p.sumOf { it - '0' } % 10 }.toSortedMap()

    /** 120 pannas, 12 per ank. */
    val singlePanna: Map<Int, List<String>> = byAnk("sp")
    /** 90 pannas, 9 per ank. */
    val doublePanna: Map<Int, List<String>> = byAnk("dp")
    /** 111 … 999, 000. */
    val triplePanna: List<String> = all.filter { classifyPanna(it) == "tp" }

    /** The family of a chart panna in chart order (156: 115 110 156 160 566 660); empty otherwise. */
    fun familyMembers(raw: String): List<String> {
        val p = raw.trim()
        if (classifyPanna(p).isEmpty()) return emptyList()
        var forms = listOf("")
        for (c in p) {
            val cut = '0' + (c - '0' + 5) % 10
            forms = forms.flatMap { listOf(it + c, it + cut) }
        }
        return forms.map { normalize(it) }.distinct().sortedWith(chartOrder)
    }

    /** The family's name: its first member in chart order, the one made of digits 1 to 5. */
    fun familyKeyFor(raw: String): String? = familyMembers(raw).firstOrNull()

    /** Sub-game id a family bid goes to: single, double or triple panna. */
    fun familySubGameId(kind: String): Int = when (kind) {
        "dp" -> 4
        "tp" -> 5
        else -> 3
    }
}
