/*
 * Pins the PannaData tables and helpers. Single and double pannas are keyed by ank 0 to 9 in chart
 * order, and there are ten triple pannas. The tests also cover sp/dp/tp classification, family
 * lookup and the sub-game id for each kind.
 */
package com.dallanix.app

import com.dallanix.app.data.PannaData
import org.junit.Assert.assertEquals
import org.junit.Test

class PannaDataTest {

    @Test
    fun chartsByAnkInChartOrder() {
        assertEquals((0..9).toList(), PannaData.singlePanna.keys.toList())
        assertEquals((0..9).toList(), PannaData.doublePanna.keys.toList())
        // 120 single pannas at 12 per ank, 90 double pannas at 9 per ank, and 10 triples.
        assertEquals(listOf(120, 90, 10), listOf(PannaData.singlePanna.values.sumOf { it.size }, PannaData.doublePanna.values.sumOf { it.size }, PannaData.triplePanna.size))
        assertEquals(setOf(12), PannaData.singlePanna.values.map { it.size }.toSet())
        assertEquals(setOf(9), PannaData.doublePanna.values.map { it.size }.toSet())
        assertEquals(listOf("127", "136", "145", "190", "235", "280", "370", "389", "460", "479", "569", "578"), PannaData.singlePanna[0])
        assertEquals(listOf("118", "226", "244", "299", "334", "488", "550", "668", "677"), PannaData.doublePanna[0])
        assertEquals(listOf("111", "222", "333", "444", "555", "666", "777", "888", "999", "000"), PannaData.triplePanna)
        // A single panna's ank is its digit sum mod 10: 127 gives 1+2+7=10, so ank 0.
        PannaData.singlePanna.forEach { (ank, l) -> l.forEach { p -> assertEquals(p, ank, p.sumOf { it - '0' } % 10) } }
    }

    @Test
    fun classifyAndFamilies() {
        // Only chart forms classify. 019 has the digits of 190 yet returns empty, as do a
        // two-digit string and letters.
        assertEquals(listOf("sp", "dp", "tp", "", "", ""), listOf("190", "550", "000", "019", "12", "abc").map(PannaData::classifyPanna))
        // Input is trimmed. 660 belongs to 156's family, whose first member, 115, is its key. 651
        // yields no family.
        assertEquals(listOf("115", "110", "156", "160", "566", "660"), PannaData.familyMembers(" 156 "))
        assertEquals("115", PannaData.familyKeyFor("660"))
        assertEquals(listOf("111", "116", "166", "666"), PannaData.familyMembers("111"))
        assertEquals(emptyList<String>(), PannaData.familyMembers("651"))
        assertEquals(listOf(3, 4, 5), listOf("sp", "dp", "tp").map(PannaData::familySubGameId))
    }
}
