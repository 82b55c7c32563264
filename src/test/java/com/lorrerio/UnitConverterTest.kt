/*
 * Checks UnitConverter's nested converters by chaining two calls through a base unit. Each input
 * goes in as a String and comes out as a BigDecimal, which is rounded to the expected text's scale
 * before it is compared.
 */
package com.lorrerio

import java.math.BigDecimal
import java.math.RoundingMode
import org.junit.Assert.assertEquals
import org.junit.Test

class UnitConverterTest {
    /**
     * Actual is rounded HALF_UP to as many decimals as expected has, so "1609.34" checks two
     * places and "1024" a whole number. BigDecimal.equals also compares scale, and setScale makes
     * the two scales match.
     */
    private fun assertNear(expected: String, actual: BigDecimal) =
        assertEquals(BigDecimal(expected), actual.setScale(BigDecimal(expected).scale(), RoundingMode.HALF_UP))

    @Test
    fun eachKindConvertsThroughItsBaseUnit() {
        UnitConverter.Save().run {
            // 1 MB into bytes and then into KB gives 1 × 1024 = 1024.
            assertNear("1024", ByteToKb(MbToByte("1")))
            assertNear("1024.0000", ByteToTb(PbToByte("1")))
        }
        UnitConverter.Time().run { assertNear("120", SToMin(HourToS("2"))) }
        // 36 km/h is 10 m/s, which is 0.6 km per minute.
        UnitConverter.Speed().run { assertNear("0.6", MsToKmMin(KmHourToMs("36"))) }
        // One cubic foot is 12³ = 1728 cubic inches.
        UnitConverter.Volume().run { assertNear("1728.00", cuMeterToInch(cuFootToMeter("1"))) }
        UnitConverter.Area().run { assertNear("640.00", sqMeterToAcre(sqMileToMeter("1"))) }
        UnitConverter.Length().run {
            assertNear("1609.34", MileToMeter("1"))
            // A mile, through metres, is 5280 feet.
            assertNear("5280.0", MeterToFoot(MileToMeter("1")))
        }
        UnitConverter.Weight().run { assertNear("16.00", KiloToOz(LbToKilo("1"))) }
        UnitConverter.Temperature().run {
            // 32 °F is freezing, 273.15 K, and that is 0 °C.
            assertNear("273.15", FerToKelvin("32"))
            assertNear("0.00", KelvinToCelsi(FerToKelvin("32")))
            assertNear("212.00", KelvinToFer(CelsiTokelvin("100")))
        }
    }

    @Test(expected = NumberFormatException::class)
    fun aCommaDecimalIsRefused() {
        UnitConverter.Length().MileToMeter("1,5")
    }
}
