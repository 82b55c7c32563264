/*
 * Two lookup functions map a city name and a salary to a bounded base, one with the
 * getFiveInsurance table and one with the getProvidentFund table. Each matches the city in a when,
 * applies that city's lower and upper bounds, and returns at once; a null or unlisted city falls
 * through to 0.0. The two tables share a shape but not their numbers, so a city's bounds must be
 * edited in each function separately. The functions share no state and can be called in any order.
 */
package com.pelrator.oieuehxal.mxuwhahkakx.insurance

/**
 * Clamps a salary to the contribution base range of a city: below the lower bound it
 * counts as 0, above the upper bound it is capped. Unknown cities give 0.
 */
object CityInsuranceLimits {

    @JvmStatic
    fun getFiveInsurance(num: Double, city: String?): Double {
        var money = num
        // Matching is exact and case-sensitive on the whole string, so a name with extra spaces or
        // a suffix finds no branch and ends at the final return.
        when (city) {
            "上海" -> {
                // Worked example for "上海": 4000 is below 5975 and becomes 0.0, 8000 is kept as
                // 8000.0, and 40000 is capped to 31014.0. A value exactly at the lower bound,
                // 5975, is kept.
                if (money < 5975) {
                    money = 0.0
                } else if (money >= 31014) {
                    money = 31014.0
                }
                return money
            }
            "长沙" -> {
                if (money < 2859) {
                    money = 0.0
                } else if (money >= 15162) {
                    money = 15162.0
                }
                return money
            }
            "广州" -> {
                if (money < 2100) {
                    money = 0.0
                } else if (money >= 30876) {
                    money = 30876.0
                }
                return money
            }
            "西安" -> {
                if (money < 3121) {
                    money = 0.0
                } else if (money >= 19710) {
                    money = 19710.0
                }
                return money
            }
            "天津" -> {
                if (money < 3364) {
                    money = 0.0
                } else if (money >= 18969) {
                    money = 18969.0
                }
                return money
            }
            "福州" -> {
                if (money < 1800) {
                    money = 0.0
                } else if (money >= 17442) {
                    money = 17442.0
                }
                return money
            }
            "北京" -> {
                if (money < 5360) {
                    money = 0.0
                } else if (money >= 28221) {
                    money = 28221.0
                }
                return money
            }
            "济南" -> {
                if (money < 3746) {
                    money = 0.0
                } else if (money >= 18726) {
                    money = 18726.0
                }
                return money
            }
            "太原" -> {
                if (money < 3235) {
                    money = 0.0
                } else if (money >= 16176) {
                    money = 16176.0
                }
                return money
            }
            "南京" -> {
                if (money < 3368) {
                    money = 0.0
                } else if (money >= 19335) {
                    money = 19335.0
                }
                return money
            }
            "杭州" -> {
                if (money < 3222) {
                    money = 0.0
                } else if (money >= 17881) {
                    money = 17881.0
                }
                return money
            }
            "合肥" -> {
                if (money < 3017) {
                    money = 0.0
                } else if (money >= 15085) {
                    money = 15085.0
                }
                return money
            }
            "成都" -> {
                if (money < 2193) {
                    money = 0.0
                } else if (money >= 16445) {
                    money = 16445.0
                }
                return money
            }
        }
        // Reached only when no branch matched, including a null city, so callers cannot tell an
        // unknown city from a salary below the lower bound.
        return 0.0
    }

    /**
     * Same shape as getFiveInsurance, with separate bounds; for several cities, such as "长沙", the
     * range here is wider at both ends.
     */
    @JvmStatic
    fun getProvidentFund(num: Double, city: String?): Double {
        var money = num
        when (city) {
            "上海" -> {
                // For "上海": 2000 gives 0.0, 2480 and 20000 are kept, and 35000 is capped to
                // 31014.0, the same cap getFiveInsurance uses for this city.
                if (money < 2480) {
                    money = 0.0
                } else if (money >= 31014) {
                    money = 31014.0
                }
                return money
            }
            "长沙" -> {
                if (money < 1700) {
                    money = 0.0
                } else if (money >= 26400) {
                    money = 26400.0
                }
                return money
            }
            "广州" -> {
                if (money < 2100) {
                    money = 0.0
                } else if (money >= 33786) {
                    money = 33786.0
                }
                return money
            }
            "西安" -> {
                if (money < 1950) {
                    money = 0.0
                } else if (money >= 24829) {
                    money = 24829.0
                }
                return money
            }
            "天津" -> {
                if (money < 2050) {
                    money = 0.0
                } else if (money >= 29730) {
                    money = 29730.0
                }
                return money
            }
            "福州" -> {
                if (money < 1720) {
                    money = 0.0
                } else if (money >= 24120) {
                    money = 24120.0
                }
                return money
            }
            "北京" -> {
                // Here the cap 28221 matches the getFiveInsurance cap for "北京", while the lower
                // bound 2320 is under that method's 5360.
                if (money < 2320) {
                    money = 0.0
                } else if (money >= 28221) {
                    money = 28221.0
                }
                return money
            }
            "济南" -> {
                if (money < 1730) {
                    money = 0.0
                } else if (money >= 27098) {
                    money = 27098.0
                }
                return money
            }
            "太原" -> {
                if (money < 1620) {
                    money = 0.0
                } else if (money >= 21636) {
                    money = 21636.0
                }
                return money
            }
            "南京" -> {
                if (money < 2280) {
                    money = 0.0
                } else if (money >= 34500) {
                    money = 34500.0
                }
                return money
            }
            "杭州" -> {
                if (money < 2010) {
                    money = 0.0
                } else if (money >= 32077) {
                    money = 32077.0
                }
                return money
            }
            "合肥" -> {
                if (money < 1550) {
                    money = 0.0
                } else if (money >= 24207) {
                    money = 24207.0
                }
                return money
            }
            "成都" -> {
                if (money < 1780) {
                    money = 0.0
                } else if (money >= 25499) {
                    money = 25499.0
                }
                return money
            }
        }
        // Same fallback as getFiveInsurance: null or unlisted cities give 0.0.
        return 0.0
    }
}
