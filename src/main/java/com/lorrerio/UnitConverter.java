/*
 * Converts quantities of data size, time, speed, volume, area, length, weight and temperature
 * using exact decimal arithmetic. Each unit family sits in its own static nested class. In each
 * class, the methods that take a String parse the text into a BigDecimal and turn it into one base
 * unit. The methods that take a BigDecimal turn a base-unit value into the named unit. To convert
 * between two non-base units, chain the two calls (for example KbToByte, then ByteToMb), passing
 * the first result straight into the second. No class holds any state, so calls can run in any
 * order.
 */
package com.lorrerio;

import java.math.BigDecimal;

/**
 * Outer holder only; it has no fields or methods of its own, and every converter is a static
 * nested class created with, for example, new UnitConverter.Length().
 */
public class UnitConverter {
	
	/**
	 * Base unit here is the byte. Multiplications are exact, and their result scale is the sum of
	 * the operand scales. Divisions are rounded half-up to exactly 24 decimal places, so results
	 * can differ in scale: compare them with compareTo, not equals, because 1.5 and 1.500 are not
	 * equal under equals.
	 */
	public static class Save{
		/**
		 * The factor 0.125 is exactly one eighth, so no rounding happens: "12" gives 1.500 (scale
		 * 3). Malformed text such as "1,5" or " 12" makes new BigDecimal throw
		 * NumberFormatException, and a null argument throws NullPointerException.
		 */
		public BigDecimal BitToByte(String Bit) { return new BigDecimal(Bit).multiply(new BigDecimal("0.125")); };
		/**
		 * Each step up multiplies by 1024 again: 1048576 is 1024 squared, 1073741824 is 1024
		 * cubed, and so on, so "1.5" here gives 1536.0.
		 */
		public BigDecimal KbToByte(String Kb) { return new BigDecimal(Kb).multiply(new BigDecimal("1024")); };
		public BigDecimal MbToByte(String Mb) { return new BigDecimal(Mb).multiply(new BigDecimal("1048576")); };
		public BigDecimal GbToByte(String Gb) { return new BigDecimal(Gb).multiply(new BigDecimal("1073741824")); };
		public BigDecimal TbToByte(String Tb) { return new BigDecimal(Tb).multiply(new BigDecimal("1099511627776")); };
		public BigDecimal PbToByte(String Pb) { return new BigDecimal(Pb).multiply(new BigDecimal("1125899906842624")); };
		
		/**
		 * Inverse of BitToByte: 1.500 times 8 gives 12.000, so a round trip keeps the value but
		 * can carry extra trailing zeros.
		 */
		public BigDecimal ByteToBit(BigDecimal Byte) { return Byte.multiply(new BigDecimal("8")); };
		/**
		 * A fixed scale of 24 is given because division by 1024 can need many digits, and
		 * BigDecimal.divide without a scale throws ArithmeticException on a non-terminating
		 * result. Example: 1536 gives 1.500000000000000000000000. A zero input yields a zero of
		 * scale 24 whose toString is 0E-24, so use toPlainString for display.
		 */
		public BigDecimal ByteToKb(BigDecimal Byte) { return Byte.divide(new BigDecimal("1024"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal ByteToMb(BigDecimal Byte) { return Byte.divide(new BigDecimal("1048576"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal ByteToGb(BigDecimal Byte) { return Byte.divide(new BigDecimal("1073741824"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal ByteToTb(BigDecimal Byte) { return Byte.divide(new BigDecimal("1099511627776"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal ByteToPb(BigDecimal Byte) { return Byte.divide(new BigDecimal("1125899906842624"), 24, BigDecimal.ROUND_HALF_UP); };
	}
	
	
	/**
	 * Base unit here is the second. Larger units reach it by multiplication and smaller ones by
	 * division, and the inverse methods below swap the two operations while using the same
	 * factors.
	 */
	public static class Time{
		public BigDecimal MinToS(String Min) { return new BigDecimal(Min).multiply(new BigDecimal("60")); };
		public BigDecimal HourToS(String Hour) { return new BigDecimal(Hour).multiply(new BigDecimal("3600")); };
		public BigDecimal DayToS(String Day) { return new BigDecimal(Day).multiply(new BigDecimal("86400")); };
		public BigDecimal WeekToS(String Week) { return new BigDecimal(Week).multiply(new BigDecimal("604800")); };
		/**
		 * The factor is 365 times 86400, so a year here is a fixed 365 days and no leap day is
		 * added.
		 */
		public BigDecimal YearToS(String Year) { return new BigDecimal(Year).multiply(new BigDecimal("31536000")); };
		/**
		 * Dividing by 1000 means the result is rounded at the 24th decimal place; "1" gives 0.001
		 * followed by zeros to 24 places.
		 */
		public BigDecimal MilliToS(String MilliSecond) { return new BigDecimal(MilliSecond).divide(new BigDecimal("1000"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal MicroToS(String MicroSecond) { return new BigDecimal(MicroSecond).divide(new BigDecimal("1000000"), 24, BigDecimal.ROUND_HALF_UP); };
		/**
		 * One picosecond is 10^-12 s, so with 24 places of scale only 12 significant decimal
		 * digits of a fractional input survive the division.
		 */
		public BigDecimal PicoToS(String picosecond) { return new BigDecimal(picosecond).divide(new BigDecimal("1000000000000"), 24, BigDecimal.ROUND_HALF_UP); };
		
		/**
		 * Example: 90 seconds gives 1.5 minutes, returned as 1.500000000000000000000000.
		 */
		public BigDecimal SToMin(BigDecimal Second) { return Second.divide(new BigDecimal("60"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal SToHour(BigDecimal Second) { return Second.divide(new BigDecimal("3600"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal SToDay(BigDecimal Second) { return Second.divide(new BigDecimal("86400"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal SToWeek(BigDecimal Second) { return Second.divide(new BigDecimal("604800"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal SToYear(BigDecimal Second) { return Second.divide(new BigDecimal("31536000"), 24, BigDecimal.ROUND_HALF_UP); };
		/**
		 * Multiplication keeps the input's scale: 1.5 gives 1500.0, and a value that came from a
		 * 24-place division keeps all 24 places.
		 */
		public BigDecimal SToMilli(BigDecimal Second) { return Second.multiply(new BigDecimal("1000")); };
		public BigDecimal SToMicro(BigDecimal Second) { return Second.multiply(new BigDecimal("1000000")); };
		public BigDecimal SToPico(BigDecimal Second) { return Second.multiply(new BigDecimal("1000000000000")); };
	}
	
	
	/**
	 * Base unit here is metres per second. Every String method returns m/s, and every BigDecimal
	 * method expects m/s.
	 */
	public static class Speed{
		/**
		 * Division by 3.6 rather than multiplication by its reciprocal keeps the factor exact in
		 * decimal: "36" gives 10.000000000000000000000000.
		 */
		public BigDecimal KmHourToMs(String KmHour) { return new BigDecimal(KmHour).divide(new BigDecimal("3.6"), 24, BigDecimal.ROUND_HALF_UP); };
		/**
		 * 0.06 is 3.6 divided by 60, so "0.6" gives 10 m/s, rounded to 24 places.
		 */
		public BigDecimal KmMinToMs(String KmMin) { return new BigDecimal(KmMin).divide(new BigDecimal("0.06"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal KmSecondToMs(String KmSecond) { return new BigDecimal(KmSecond).multiply(new BigDecimal("1000")); };
		/**
		 * Input is scaled by the integer 299792458, so MsToLight(299792458) returns 1 with 24
		 * decimal places.
		 */
		public BigDecimal LightToMs(String Light) { return new BigDecimal(Light).multiply(new BigDecimal("299792458")); };
		public BigDecimal MaToMs(String Ma) { return new BigDecimal(Ma).multiply(new BigDecimal("340.3")); };
		public BigDecimal KnToMs(String Kn) { return new BigDecimal(Kn).multiply(new BigDecimal("0.514444")); };
		public BigDecimal MphToMs(String Mph) { return new BigDecimal(Mph).multiply(new BigDecimal("0.44704")); };
		public BigDecimal FpsToMs(String Fps) { return new BigDecimal(Fps).multiply(new BigDecimal("0.3048")); };
		public BigDecimal IpsToMs(String Ips) { return new BigDecimal(Ips).multiply(new BigDecimal("0.0254")); };
		
		/**
		 * Chaining grows the scale: 10 gives 36.0, but a 24-place input such as the result of
		 * KmHourToMs gives 25 decimal places.
		 */
		public BigDecimal MsToKmHour(BigDecimal Meters) { return Meters.multiply(new BigDecimal("3.6")); };
		public BigDecimal MsToKmMin(BigDecimal Meters) { return Meters.multiply(new BigDecimal("0.06")); };
		/**
		 * Inverse of KmSecondToMs: the multiplier there becomes the divisor here, rounded half-up
		 * at 24 places.
		 */
		public BigDecimal MsToKmSecond(BigDecimal Meters) { return Meters.divide(new BigDecimal("1000"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal MsToLight(BigDecimal Meters) { return Meters.divide(new BigDecimal("299792458"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal MsToMa(BigDecimal Meters) { return Meters.divide(new BigDecimal("340.3"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal MsToKn(BigDecimal Meters) { return Meters.divide(new BigDecimal("0.514444"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal MsToMph(BigDecimal Meters) { return Meters.divide(new BigDecimal("0.44704"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal MsToFps(BigDecimal Meters) { return Meters.divide(new BigDecimal("0.3048"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal MsToIps(BigDecimal Meters) { return Meters.divide(new BigDecimal("0.0254"), 24, BigDecimal.ROUND_HALF_UP); };
	}
	
	
	/**
	 * Base unit here is the cubic metre. The non-metric factors are stored as units per cubic
	 * metre, so the String methods divide by them and the BigDecimal methods multiply.
	 */
	public static class Volume{
		/**
		 * "500" gives 0.5, rounded to 24 places because the operation is a division.
		 */
		public BigDecimal cuDeciToMeter(String cuDeciToMeter) { return new BigDecimal(cuDeciToMeter).divide(new BigDecimal("1000"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal cuCentiToMeter(String cuCentiToMeter) { return new BigDecimal(cuCentiToMeter).divide(new BigDecimal("1000000"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal cuMilliToMeter(String cuMilliToMeter) { return new BigDecimal(cuMilliToMeter).divide(new BigDecimal("1000000000"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal cuHlToMeter(String cuHlToMeter) { return new BigDecimal(cuHlToMeter).divide(new BigDecimal("10"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal cuDlToMeter(String cuDlToMeter) { return new BigDecimal(cuDlToMeter).divide(new BigDecimal("10000"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal cuClToMeter(String cuClToMeter) { return new BigDecimal(cuClToMeter).divide(new BigDecimal("100000"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal cuFootToMeter(String cuFootToMeter) { return new BigDecimal(cuFootToMeter).divide(new BigDecimal("35.3147248"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal cuInchToMeter(String cuInchToMeter) { return new BigDecimal(cuInchToMeter).divide(new BigDecimal("61023.8445022"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal cuYardToMeter(String cuYardToMeter) { return new BigDecimal(cuYardToMeter).divide(new BigDecimal("1.3079528"), 24, BigDecimal.ROUND_HALF_UP); };
		/**
		 * Unlike its neighbours, this factor is in cubic metres per unit, so the String direction
		 * multiplies: "2" gives 2468.
		 */
		public BigDecimal cuMuToMeter(String cuMuToMeter) { return new BigDecimal(cuMuToMeter).multiply(new BigDecimal("1234")); };
		public BigDecimal cuUkGalToMeter(String cuUkGal) { return new BigDecimal(cuUkGal).divide(new BigDecimal("219.9691573"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal cuUsGalToMeter(String cuUsGal) { return new BigDecimal(cuUsGal).divide(new BigDecimal("264.1720524"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal cuUkOzToMeter(String cuUkOz) { return new BigDecimal(cuUkOz).divide(new BigDecimal("35198.873636"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal cuUsOzToMeter(String cuUsOz) { return new BigDecimal(cuUsOz).divide(new BigDecimal("33818.0588434"), 24, BigDecimal.ROUND_HALF_UP); };
		
		/**
		 * Decimal-prefix factors are powers of ten, so these multiplications are exact and only
		 * shift the decimal point.
		 */
		public BigDecimal cuMeterToDeci(BigDecimal cuMeterToDeci) { return cuMeterToDeci.multiply(new BigDecimal("1000")); };
		public BigDecimal cuMeterToCenti(BigDecimal cuMeterToCenti) { return cuMeterToCenti.multiply(new BigDecimal("1000000")); };
		public BigDecimal cuMeterToMilli(BigDecimal cuMeterToMilli) { return cuMeterToMilli.multiply(new BigDecimal("1000000000")); };
		public BigDecimal sqMeterToMicr(BigDecimal sqMeterToMicr) { return sqMeterToMicr.multiply(new BigDecimal("1000000000000")); };
		public BigDecimal cuMeterToHl(BigDecimal cuMeterToHl) { return cuMeterToHl.multiply(new BigDecimal("10")); };
		public BigDecimal cuMeterToDl(BigDecimal cuMeterToDl) { return cuMeterToDl.multiply(new BigDecimal("10000")); };
		public BigDecimal cuMeterToCl(BigDecimal cuMeterToCl) { return cuMeterToCl.multiply(new BigDecimal("100000")); };
		public BigDecimal cuMeterToFoot(BigDecimal cuMeterToFoot) { return cuMeterToFoot.multiply(new BigDecimal("35.3147248")); };
		public BigDecimal cuMeterToInch(BigDecimal cuMeterToInch) { return cuMeterToInch.multiply(new BigDecimal("61023.8445022")); };
		public BigDecimal cuMeterToYard(BigDecimal cuMeterToYard) { return cuMeterToYard.multiply(new BigDecimal("1.3079528")); };
		/**
		 * Inverse of cuMuToMeter, so this direction divides: 2468 gives 2 with 24 decimal places.
		 */
		public BigDecimal cuMeterToMu(BigDecimal cuMeterToMu) { return cuMeterToMu.divide(new BigDecimal("1234"), 24, BigDecimal.ROUND_HALF_UP); };
		/**
		 * Multiplying by the stored units-per-cubic-metre factor mirrors cuUkGalToMeter, which
		 * divides by the same constant.
		 */
		public BigDecimal cuMeterToUkGal(BigDecimal cuMeterToUkGal) { return cuMeterToUkGal.multiply(new BigDecimal("219.9691573")); };
		public BigDecimal cuMeterToUsGal(BigDecimal cuMeterToUsGal) { return cuMeterToUsGal.multiply(new BigDecimal("264.1720524")); };
		public BigDecimal cuMeterToUkOz(BigDecimal cuMeterToUkOz) { return cuMeterToUkOz.multiply(new BigDecimal("35198.873636")); };
		public BigDecimal cuMeterToUsOz(BigDecimal cuMeterToUsOz) { return cuMeterToUsOz.multiply(new BigDecimal("33818.0588434")); };
	}
	
	
	/**
	 * Base unit here is the square metre. Metric factors are powers of ten. The other factors mix
	 * two styles: some are square metres per unit and are multiplied on input, and others are
	 * units per square metre and are divided on input.
	 */
	public static class Area{
		public BigDecimal sqKiloToMeter(String sqKiloToMeter) { return new BigDecimal(sqKiloToMeter).multiply(new BigDecimal("1000000")); };
		public BigDecimal HectareToMeter(String HectareToMeter) { return new BigDecimal(HectareToMeter).multiply(new BigDecimal("10000")); };
		public BigDecimal AceToMeter(String Ace) { return new BigDecimal(Ace).multiply(new BigDecimal("100")); };
		/**
		 * "100" gives 1, rounded to 24 places since the path is a division.
		 */
		public BigDecimal sqDeciToMeter(String sqDeciToMeter) { return new BigDecimal(sqDeciToMeter).divide(new BigDecimal("100"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal sqCentiToMeter(String sqCentiToMeter) { return new BigDecimal(sqCentiToMeter).divide(new BigDecimal("10000"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal sqMilliToMeter(String sqMilliToMeter) { return new BigDecimal(sqMilliToMeter).divide(new BigDecimal("1000000"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal sqMicrToMeter(String sqMicrToMeter) { return new BigDecimal(sqMicrToMeter).divide(new BigDecimal("1000000000000"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal sqInchToMeter(String sqInchToMeter) { return new BigDecimal(sqInchToMeter).divide(new BigDecimal("1550.0031"), 24, BigDecimal.ROUND_HALF_UP); };
		/**
		 * This factor is in square metres per unit, so input multiplies here and sqMeterToPole
		 * divides.
		 */
		public BigDecimal sqPoleToMeter(String sqPoleToMeter) { return new BigDecimal(sqPoleToMeter).multiply(new BigDecimal("25.2928526")); };
		public BigDecimal sqAcreToMeter(String sqAcreToMeter) { return new BigDecimal(sqAcreToMeter).multiply(new BigDecimal("4046.8564224")); };
		public BigDecimal sqMileToMeter(String sqMileToMeter) { return new BigDecimal(sqMileToMeter).multiply(new BigDecimal("2589988.110336")); };
		/**
		 * This factor is in units per square metre, so input divides here and sqMeterToYard
		 * multiplies.
		 */
		public BigDecimal sqYardToMeter(String sqYardToMeter) { return new BigDecimal(sqYardToMeter).divide(new BigDecimal("1.19599"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal sqFootToMeter(String sqFootToMeter) { return new BigDecimal(sqFootToMeter).divide(new BigDecimal("10.7639104"), 24, BigDecimal.ROUND_HALF_UP); };
		/**
		 * The factor is a rounded decimal, so results carry its last digit: "3" gives
		 * 200000.0000001, not 200000. Passing that result to sqMeterToQing returns exactly 3
		 * again.
		 */
		public BigDecimal sqQingToMeter(String sqQingToMeter) { return new BigDecimal(sqQingToMeter).multiply(new BigDecimal("66666.6666667")); };
		public BigDecimal sqMuToMeter(String sqMuToMeter) { return new BigDecimal(sqMuToMeter).multiply(new BigDecimal("666.6666667")); };
		/**
		 * "9" gives 1, rounded to 24 places; sqMeterToChi multiplies by the same 9 on the way
		 * back.
		 */
		public BigDecimal sqChiToMeter(String sqChiToMeter) { return new BigDecimal(sqChiToMeter).divide(new BigDecimal("9"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal sqCunToMeter(String sqCunToMeter) { return new BigDecimal(sqCunToMeter).divide(new BigDecimal("900"), 24, BigDecimal.ROUND_HALF_UP); };
		
		/**
		 * Each of these takes square metres; the ones that divide return 24-place results, and the
		 * ones that multiply keep the input's scale plus the factor's scale.
		 */
		public BigDecimal sqMeterToKilo(BigDecimal sqMeter) { return sqMeter.divide(new BigDecimal("1000000"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal sqMeterToHectare(BigDecimal sqMeter) { return sqMeter.divide(new BigDecimal("10000"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal sqMeterToAce(BigDecimal sqMeter) { return sqMeter.divide(new BigDecimal("100"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal sqMeterToDeci(BigDecimal sqMeter) { return sqMeter.multiply(new BigDecimal("100")); };
		public BigDecimal sqMeterToCenti(BigDecimal sqMeter) { return sqMeter.multiply(new BigDecimal("10000")); };
		public BigDecimal sqMeterToMilli(BigDecimal sqMeter) { return sqMeter.multiply(new BigDecimal("1000000")); };
		public BigDecimal sqMeterToMicr(BigDecimal sqMeter) { return sqMeter.multiply(new BigDecimal("1000000000000")); };
		public BigDecimal sqMeterToInch(BigDecimal sqMeter) { return sqMeter.multiply(new BigDecimal("1550.0031")); };
		public BigDecimal sqMeterToPole(BigDecimal sqMeter) { return sqMeter.divide(new BigDecimal("25.2928526"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal sqMeterToAcre(BigDecimal sqMeter) { return sqMeter.divide(new BigDecimal("4046.8564224"), 24, BigDecimal.ROUND_HALF_UP); };
		/**
		 * Division by the square-metres-per-unit factor: 2589988.110336 square metres gives 1 with
		 * 24 decimal places.
		 */
		public BigDecimal sqMeterToMile(BigDecimal sqMeter) { return sqMeter.divide(new BigDecimal("2589988.110336"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal sqMeterToYard(BigDecimal sqMeter) { return sqMeter.multiply(new BigDecimal("1.19599")); };
		public BigDecimal sqMeterToFoot(BigDecimal sqMeter) { return sqMeter.multiply(new BigDecimal("10.7639104")); };
		public BigDecimal sqMeterToQing(BigDecimal sqMeter) { return sqMeter.divide(new BigDecimal("66666.6666667"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal sqMeterToMu(BigDecimal sqMeter) { return sqMeter.divide(new BigDecimal("666.6666667"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal sqMeterToChi(BigDecimal sqMeter) { return sqMeter.multiply(new BigDecimal("9")); };
		public BigDecimal sqMeterToCun(BigDecimal sqMeter) { return sqMeter.multiply(new BigDecimal("900")); };
	}
	
	
	/**
	 * Base unit here is the metre. Most factors appear once as a multiplier and once as a divisor
	 * in the opposite direction. The ZhangToMeter family instead uses a power of ten followed by a
	 * division by 3.
	 */
	public static class Length{
		/**
		 * "25" gives 2.5 with 24 decimal places.
		 */
		public BigDecimal DeciToMeter(String Deci) { return new BigDecimal(Deci).divide(new BigDecimal("10"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal CentiToMeter(String Centi) { return new BigDecimal(Centi).divide(new BigDecimal("100"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal MilliToMeter(String Milli) { return new BigDecimal(Milli).divide(new BigDecimal("1000"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal SilkToMeter(String Silk) { return new BigDecimal(Silk).divide(new BigDecimal("100000"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal MicrToMeter(String Microns) { return new BigDecimal(Microns).divide(new BigDecimal("1000000"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal NanoToMeter(String Nano) { return new BigDecimal(Nano).divide(new BigDecimal("1000000000"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal PimiToMeter(String Pimi) { return new BigDecimal(Pimi).divide(new BigDecimal("1000000000000"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal InchToMeter(String Inch) { return new BigDecimal(Inch).divide(new BigDecimal("39.3701"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal FootToMeter(String Foot) { return new BigDecimal(Foot).divide(new BigDecimal("3.28084"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal YardToMeter(String Yard) { return new BigDecimal(Yard).divide(new BigDecimal("1.09361"), 24, BigDecimal.ROUND_HALF_UP); };
		/**
		 * The divisor is in units per metre, so a small factor leads to a large result.
		 * MeterToMile multiplies by the same constant.
		 */
		public BigDecimal MileToMeter(String Mile) { return new BigDecimal(Mile).divide(new BigDecimal("0.000621371"), 24, BigDecimal.ROUND_HALF_UP); };
		/**
		 * Multiplies by 1852, and the inverse of this factor is MeterToNaut, which divides by the
		 * same 1852.
		 */
		public BigDecimal AutToMeter(String Aut) { return new BigDecimal(Aut).multiply(new BigDecimal("1852")); };
		public BigDecimal FathToMeter(String Fath) { return new BigDecimal(Fath).multiply(new BigDecimal("1.8288")); };
		public BigDecimal FurlToMeter(String Furl) { return new BigDecimal(Furl).multiply(new BigDecimal("201.168")); };
		public BigDecimal KiloToMeter(String Kilo) { return new BigDecimal(Kilo).multiply(new BigDecimal("1000")); };
		public BigDecimal LiToMeter(String Li) { return new BigDecimal(Li).multiply(new BigDecimal("500")); };
		/**
		 * The multiplication comes first so that only one rounding happens, at the final division
		 * by 3: "3" gives 30, then 10.000000000000000000000000.
		 */
		public BigDecimal ZhangToMeter(String Zhang) { return new BigDecimal(Zhang).multiply(new BigDecimal("10")).divide(new BigDecimal("3"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal ChiToMeter(String Chi) { return new BigDecimal(Chi).multiply(new BigDecimal("1")).divide(new BigDecimal("3"), 24, BigDecimal.ROUND_HALF_UP); };
		/**
		 * Same pattern with a tenth: "3" times 0.1 gives 0.3, then dividing by 3 gives 0.1 to 24
		 * places.
		 */
		public BigDecimal CunToMeter(String Cun) { return new BigDecimal(Cun).multiply(new BigDecimal("0.1")).divide(new BigDecimal("3"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal FenToMeter(String Fen) { return new BigDecimal(Fen).multiply(new BigDecimal("0.01")).divide(new BigDecimal("3"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal Li2ToMeter(String Li2) { return new BigDecimal(Li2).multiply(new BigDecimal("0.001")).divide(new BigDecimal("3"), 24, BigDecimal.ROUND_HALF_UP); };
		/**
		 * The 0.0001 multiplier makes this the smallest step of the chain starting at
		 * ZhangToMeter; the factor shrinks tenfold at each step.
		 */
		public BigDecimal HaoToMeter(String Hao) { return new BigDecimal(Hao).multiply(new BigDecimal("0.0001")).divide(new BigDecimal("3"), 24, BigDecimal.ROUND_HALF_UP); };
		/**
		 * Factors here are whole metres per unit, so the multiplication is exact and the result
		 * keeps the input's scale.
		 */
		public BigDecimal LyToMeter(String Ly) { return new BigDecimal(Ly).multiply(new BigDecimal("9460730472580808")); };
		public BigDecimal AuToMeter(String Au) { return new BigDecimal(Au).multiply(new BigDecimal("149600000000")); };
		public BigDecimal LdToMeter(String Ls) { return new BigDecimal(Ls).multiply(new BigDecimal("384401010")); };
		
		/**
		 * Powers of ten only shift the decimal point: 2.5 gives 25.0.
		 */
		public BigDecimal MeterToDeci(BigDecimal Meters) { return Meters.multiply(new BigDecimal("10")); };
		public BigDecimal MeterToCenti(BigDecimal Meters) { return Meters.multiply(new BigDecimal("100")); };
		public BigDecimal MeterToMilli(BigDecimal Meters) { return Meters.multiply(new BigDecimal("1000")); };
		public BigDecimal MeterToSilk(BigDecimal Meters) { return Meters.multiply(new BigDecimal("100000")); };
		public BigDecimal MeterToMicr(BigDecimal Meters) { return Meters.multiply(new BigDecimal("1000000")); };
		public BigDecimal MeterToNano(BigDecimal Meters) { return Meters.multiply(new BigDecimal("1000000000")); };
		public BigDecimal MeterToPimi(BigDecimal Meters) { return Meters.multiply(new BigDecimal("1000000000000")); };
		public BigDecimal MeterToInch(BigDecimal Meters) { return Meters.multiply(new BigDecimal("39.3701")); };
		public BigDecimal MeterToFoot(BigDecimal Meters) { return Meters.multiply(new BigDecimal("3.28084")); };
		public BigDecimal MeterToYard(BigDecimal Meters) { return Meters.multiply(new BigDecimal("1.09361")); };
		public BigDecimal MeterToMile(BigDecimal Meters) { return Meters.multiply(new BigDecimal("0.000621371")); };
		public BigDecimal MeterToNaut(BigDecimal Meters) { return Meters.divide(new BigDecimal("1852"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal MeterToFath(BigDecimal Meters) { return Meters.divide(new BigDecimal("1.8288"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal MeterToFurl(BigDecimal Meters) { return Meters.divide(new BigDecimal("201.168"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal MeterToKilo(BigDecimal Meters) { return Meters.divide(new BigDecimal("1000"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal MeterToLi(BigDecimal Meters) { return Meters.divide(new BigDecimal("500"), 24, BigDecimal.ROUND_HALF_UP); };
		/**
		 * 0.3 equals 3 divided by 10, the reciprocal of the 10/3 used in ZhangToMeter, so 10
		 * metres gives 3.0 with no rounding.
		 */
		public BigDecimal MeterToZhang(BigDecimal Meters) { return Meters.multiply(new BigDecimal("0.3")); };
		public BigDecimal MeterToChi(BigDecimal Meters) { return Meters.multiply(new BigDecimal("3")); };
		/**
		 * Inverse of CunToMeter: 0.1 gives 3.0, and each following method grows the factor
		 * tenfold, matching the shrinking multipliers above.
		 */
		public BigDecimal MeterToCun(BigDecimal Meters) { return Meters.multiply(new BigDecimal("30")); };
		public BigDecimal MeterToFen(BigDecimal Meters) { return Meters.multiply(new BigDecimal("300")); };
		public BigDecimal MeterToLi2(BigDecimal Meters) { return Meters.multiply(new BigDecimal("3000")); };
		public BigDecimal MeterToHao(BigDecimal Meters) { return Meters.multiply(new BigDecimal("30000")); };
		/**
		 * The result is rounded to 24 places, so for an input of a few metres only a handful of
		 * significant digits remain after the leading zeros.
		 */
		public BigDecimal MeterToLy(BigDecimal Meters) { return Meters.divide(new BigDecimal("9460730472580808"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal MeterToAu(BigDecimal Meters) { return Meters.divide(new BigDecimal("149600000000"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal MeterToLd(BigDecimal Meters) { return Meters.divide(new BigDecimal("384401010"), 24, BigDecimal.ROUND_HALF_UP); };
	}
	
	
	/**
	 * Base unit here is the kilogram. Factors are either kilograms per unit, which are multiplied
	 * on input, or units per kilogram, which are divided on input, and each inverse method swaps
	 * the operation.
	 */
	public static class Weight {
		public BigDecimal TonToKilo(String ton) { return new BigDecimal(ton).multiply(new BigDecimal("1000")); };
		/**
		 * "250" gives 0.25, rounded to 24 places.
		 */
		public BigDecimal GramToKilo(String gram) { return new BigDecimal(gram).divide(new BigDecimal("1000"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal MilliToKilo(String milligram) { return new BigDecimal(milligram).divide(new BigDecimal("1000000"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal MicroToKilo(String microgram) { return new BigDecimal(microgram).divide(new BigDecimal("1000000000"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal QuintalToKilo(String quintal) { return new BigDecimal(quintal).multiply(new BigDecimal("100")); };
		public BigDecimal CaratToKilo(String carat) { return new BigDecimal(carat).divide(new BigDecimal("5000"), 24, BigDecimal.ROUND_HALF_UP); };
		/**
		 * The divisor is in units per kilogram, so "2.2046226" gives exactly 1; KiloToLb
		 * multiplies by the same constant.
		 */
		public BigDecimal LbToKilo(String lb) { return new BigDecimal(lb).divide(new BigDecimal("2.2046226"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal OzToKilo(String oz) { return new BigDecimal(oz).divide(new BigDecimal("35.2739619"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal GrainToKilo(String grain) { return new BigDecimal(grain).divide(new BigDecimal("15432.3583529"), 24, BigDecimal.ROUND_HALF_UP); };
		/**
		 * Kilograms-per-unit factor, so this direction multiplies and KiloToLt divides.
		 */
		public BigDecimal LtToKilo(String Lt) { return new BigDecimal(Lt).multiply(new BigDecimal("1016.0469088")); };
		public BigDecimal ShtToKilo(String Sht) { return new BigDecimal(Sht).multiply(new BigDecimal("907.18474")); };
		/**
		 * Divides by its factor, and KiloToTaran multiplies by the same constant, so the two stay
		 * inverse to each other.
		 */
		public BigDecimal TaranToKilo(String Taran) { return new BigDecimal(Taran).divide(new BigDecimal("564.3833912"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal YDToKilo(String angliski) { return new BigDecimal(angliski).multiply(new BigDecimal("50.8023454")); };
		public BigDecimal MDToKilo(String russki) { return new BigDecimal(russki).multiply(new BigDecimal("45.359237")); };
		public BigDecimal YSToKilo(String washki) { return new BigDecimal(washki).multiply(new BigDecimal("6.3502932")); };
		/**
		 * "3" gives 1.5 with 24 decimal places; KiloToCatty turns 1.5 back into 3.0.
		 */
		public BigDecimal CattyToKilo(String cattyk) { return new BigDecimal(cattyk).divide(new BigDecimal("2"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal TwoToKilo(String twok) { return new BigDecimal(twok).divide(new BigDecimal("20"), 24, BigDecimal.ROUND_HALF_UP); };
		public BigDecimal QianToKilo(String qianok) { return new BigDecimal(qianok).divide(new BigDecimal("200"), 24, BigDecimal.ROUND_HALF_UP); };
		/**
		 * Multiplies by 50, so "2" gives 100, and KiloToDan divides by the same 50.
		 */
		public BigDecimal DanToKilo(String pudk) { return new BigDecimal(pudk).multiply(new BigDecimal("50")); };
		

		/**
		 * 2500 kilograms gives 2.5 with 24 decimal places.
		 */
		public BigDecimal KiloToTon(BigDecimal kilogram) { return kilogram.divide(new BigDecimal("1000"), 24, BigDecimal.ROUND_HALF_UP); };
		/**
		 * Exact multiplication; a 24-place input such as the output of GramToKilo stays at 24
		 * places.
		 */
		public BigDecimal KiloToGram(BigDecimal kilogram) { return kilogram.multiply(new BigDecimal("1000"));};
		public BigDecimal KiloToMilli(BigDecimal kilogram) { return kilogram.multiply(new BigDecimal("1000000"));};
		public BigDecimal KiloToMicro(BigDecimal kilogram) { return kilogram.multiply(new BigDecimal("1000000000"));};
		public BigDecimal KiloToQuintal(BigDecimal kilogram) { return kilogram.divide(new BigDecimal("100"), 24, BigDecimal.ROUND_HALF_UP);};
		public BigDecimal KiloToCarat(BigDecimal kilogram) { return kilogram.multiply(new BigDecimal("5000"));};
		public BigDecimal KiloToLb(BigDecimal kilogram) { return kilogram.multiply(new BigDecimal("2.2046226"));};
		public BigDecimal KiloToOz(BigDecimal kilogram) { return kilogram.multiply(new BigDecimal("35.2739619"));};
		public BigDecimal KiloToGrain(BigDecimal kilogram) { return kilogram.multiply(new BigDecimal("15432.3583529"));};
		public BigDecimal KiloToLt(BigDecimal kilogram) { return kilogram.divide(new BigDecimal("1016.0469088"), 24, BigDecimal.ROUND_HALF_UP);};
		public BigDecimal KiloToSht(BigDecimal kilogram) { return kilogram.divide(new BigDecimal("907.18474"), 24, BigDecimal.ROUND_HALF_UP);};
		public BigDecimal KiloToTaran(BigDecimal kilogram) { return kilogram.multiply(new BigDecimal("564.3833912"));};
		/**
		 * The parameter name differs from the other methods, but the value is still taken in
		 * kilograms, matching the multiplier used by YDToKilo.
		 */
		public BigDecimal KiloToYD(BigDecimal angliski) { return angliski.divide(new BigDecimal("50.8023454"), 24, BigDecimal.ROUND_HALF_UP);};
		public BigDecimal KiloToMD(BigDecimal russki) { return russki.divide(new BigDecimal("45.359237"), 24, BigDecimal.ROUND_HALF_UP);};
		public BigDecimal KiloToYS(BigDecimal washki) { return washki.divide(new BigDecimal("6.3502932"), 24, BigDecimal.ROUND_HALF_UP);};
		public BigDecimal KiloToCatty(BigDecimal cattyk) { return cattyk.multiply(new BigDecimal("2"));};
		public BigDecimal KiloToTwo(BigDecimal twok) { return twok.multiply(new BigDecimal("20"));};
		public BigDecimal KiloToQian(BigDecimal qianok) { return qianok.multiply(new BigDecimal("200"));};
		/**
		 * Inverse of DanToKilo: 100 gives 2 with 24 decimal places.
		 */
		public BigDecimal KiloToDan(BigDecimal pudk) { return pudk.divide(new BigDecimal("50"), 24, BigDecimal.ROUND_HALF_UP);};
	}
	
	
	/**
	 * Base unit here is the kelvin. Unlike the other classes, some of these conversions add or
	 * subtract an offset as well as scaling, so the order of operations matters and each inverse
	 * undoes the steps in reverse order. No lower bound is checked, so inputs below absolute zero
	 * are converted without error.
	 */
	public static class Temperature {
		/**
		 * Adding 273.15 is exact: "-273.15" gives 0.00 and "100" gives 373.15.
		 */
		public BigDecimal CelsiTokelvin(String CelsiTokelvin) { return new BigDecimal(CelsiTokelvin).add(new BigDecimal("273.15")); };
		/**
		 * The offset is added before scaling by 5/9, and there is only one rounding at the final
		 * division. Example: "32" gives 491.67, times 5 is 2458.35, divided by 9 is 273.15 to 24
		 * places.
		 */
		public BigDecimal FerToKelvin(String FerToKelvin) { return new BigDecimal(FerToKelvin).add(new BigDecimal("459.67")).multiply(new BigDecimal("5")).divide(new BigDecimal("9"), 24, BigDecimal.ROUND_HALF_UP); };
		/**
		 * Scaling only, with no offset: "491.67" gives 2458.35, then 273.15 to 24 places.
		 */
		public BigDecimal RanToKelvin(String RanToKelvin) { return new BigDecimal(RanToKelvin).multiply(new BigDecimal("5")).divide(new BigDecimal("9"), 24, BigDecimal.ROUND_HALF_UP); };
		/**
		 * The factor 1.25 is applied first and the offset last, with no division, so the result is
		 * exact: "80" gives 100.00, then 373.15.
		 */
		public BigDecimal ReToKelvin(String ReToKelvin) { return new BigDecimal(ReToKelvin).multiply(new BigDecimal("1.25")).add(new BigDecimal("273.15")); };
		
		/**
		 * Exact subtraction; 0 gives -273.15.
		 */
		public BigDecimal KelvinToCelsi(BigDecimal Kelvin) { return Kelvin.subtract(new BigDecimal("273.15")); };
		/**
		 * This reverses FerToKelvin in the opposite order, scaling by 9/5 first and then
		 * subtracting the offset. Example: 273.15 gives 2458.35, then 491.67 to 24 places, then 32
		 * with 24 places.
		 */
		public BigDecimal KelvinToFer(BigDecimal Kelvin) { return Kelvin.multiply(new BigDecimal("9")).divide(new BigDecimal("5"), 24, BigDecimal.ROUND_HALF_UP).subtract(new BigDecimal("459.67")); };
		/**
		 * 273.15 gives 2458.35, then 491.67 with 24 decimal places.
		 */
		public BigDecimal KelvinToRan(BigDecimal Kelvin) { return Kelvin.multiply(new BigDecimal("9")).divide(new BigDecimal("5"), 24, BigDecimal.ROUND_HALF_UP); };
		/**
		 * The offset is removed before dividing by 1.25, the reverse of ReToKelvin: 373.15 gives
		 * 100.00, then 80 with 24 decimal places.
		 */
		public BigDecimal KelvinToRe(BigDecimal Kelvin) { return Kelvin.subtract(new BigDecimal("273.15")).divide(new BigDecimal("1.25"), 24, BigDecimal.ROUND_HALF_UP); };
	}



}
