/*
 * Builds lists of ContactBean entries either from currency data or from the fixed CityBean table
 * kept in cityList. Each entry gets an id, a display title, a pinyin key from PinYinUtils and, for
 * currencies, a flag icon and a full name. Currency lists repeat their first entries under a "#"
 * prefix ahead of the full list, with ids running on across both passes.
 */
package com.pelrator.oieuehxal.mxuwhahkakx.model

import java.util.Locale
import org.json.JSONException

object CityRepository {
    /**
     * Returns min(5, n) + n entries. For seven currencies, ids 0–4 hold the "#" copies and ids
     * 5–11 hold all seven. Empty input gives an empty list. A null currency gives a null title in
     * the main pass, but the "#" copy's title is "#null", because string concatenation prints
     * null.
     */
    fun getCurrencyList(currencyList: List<CurrencyListResponse.DataDTO>): MutableList<ContactBean> {
        val cityBeanList: MutableList<ContactBean> = ArrayList()
        try {
            // The first five currencies (all of a shorter list) are listed again at the top under a
            // "#" prefix
            var index = 0
            while (index < minOf(5, currencyList.size)){
                cityBeanList.add(
                    ContactBean(
                        index,
                        "#" + currencyList[index].currency?.uppercase(Locale.getDefault()),
                        PinYinUtils.getPinYin("#"+currencyList[index].currency),
                        currencyList[index].flagIcon ,
                        currencyList[index].currencyName
                    )
                )
                index++
            }
            // Index carries on from the first loop, so ids here never repeat those of the "#"
            // entries.
            for (i in currencyList) {
                cityBeanList.add(
                    ContactBean(
                        index++,
                        i.currency?.uppercase(Locale.getDefault()),
                        PinYinUtils.getPinYin(i.currency),
                        i.flagIcon ,
                        i.currencyName
                    )
                )
            }
        } catch (e: JSONException) {
            // Any JSONException is only printed, and the entries built up to that point are still
            // returned.
            e.printStackTrace()
        }

        return cityBeanList
    }
    /**
     * Copies each CityBean's own id and title and fills the last two fields with empty strings, so
     * the ids follow the table rather than list position.
     */
    fun getSampleContactList(): MutableList<ContactBean> {
        val cityBeanList: MutableList<ContactBean> = ArrayList()
        try {
            for (cityBean in cityList) {
                cityBeanList.add(
                    ContactBean(
                        cityBean.id,
                        cityBean.title,
                        PinYinUtils.getPinYin(cityBean.title),"" ,""
                    )
                )
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return cityBeanList
    }

    /**
     * Ids 0–7 repeat the figures of the later entry for the same city, with a two-letter lowercase
     * prefix on the title. Ids 8–20 each name a city once.
     */
    val cityList: ArrayList<CityBean> = arrayListOf(
        CityBean(0, "aa北京", "8", "20", "2", "10", "0.2", "1", "0", "1", "0", "0.8", "12", "12"),
        CityBean(1, "ab上海", "8", "21", "2", "11", "0.5", "1.5", "0", "0.5", "0", "1", "7", "7"),
        CityBean(2, "ac广州", "8", "12", "2", "7", "0.5", "1.5", "0", "0.5", "0", "0.85", "5", "5"),
        CityBean(3, "ad南京", "8", "20", "2", "9", "1", "2", "0", "0.5", "0", "0.8", "8", "8"),
        CityBean(4, "ae天津", "8", "20", "2", "10", "1", "2", "0", "0.5", "0", "0.8", "11", "11"),
        CityBean(5, "af杭州", "8", "14", "2", "11.5", "1", "2", "0", "0.5", "0", "0.6", "12", "12"),
        CityBean(6, "ag长沙", "8", "20", "2", "8", "1", "2", "0", "0.5", "0", "0.7", "8", "8"),
        CityBean(7, "ah成都", "20", "20", "2", "7.5", "1", "2", "0", "0.6", "0", "0.6", "6", "6"),
        CityBean(8, "北京", "8", "20", "2", "10", "0.2", "1", "0", "1", "0", "0.8", "12", "12"),
        CityBean(9, "上海", "8", "21", "2", "11", "0.5", "1.5", "0", "0.5", "0", "1", "7", "7"),
        CityBean(10, "广州", "8", "12", "2", "7", "0.5", "1.5", "0", "0.5", "0", "0.85", "5", "5"),
        CityBean(11, "合肥", "8", "20", "2", "8", "1", "1", "0", "0.5", "0", "0.8", "5", "5"),
        CityBean(12, "南京", "8", "20", "2", "9", "1", "2", "0", "0.5", "0", "0.8", "8", "8"),
        CityBean(13, "天津", "8", "20", "2", "10", "1", "2", "0", "0.5", "0", "0.8", "11", "11"),
        CityBean(14, "杭州", "8", "14", "2", "11.5", "1", "2", "0", "0.5", "0", "0.6", "12", "12"),
        CityBean(15, "西安", "8", "20", "2", "7", "1", "2", "0", "1", "0", "0.5", "10", "10"),
        CityBean(16, "太原", "8", "20", "2", "7", "1", "2", "0", "0.6", "0", "0.5", "10", "6"),
        CityBean(17, "济南", "8", "20", "2", "8", "1", "2", "0", "0.5", "0", "0.8", "8", "8"),
        CityBean(18, "福州", "8", "18", "2", "8", "1", "1", "0", "0.5", "0", "0.7", "12", "12"),
        CityBean(19, "长沙", "8", "20", "2", "8", "1", "2", "0", "0.5", "0", "0.7", "8", "8"),
        CityBean(20, "成都", "20", "20", "2", "7.5", "1", "2", "0", "0.6", "0", "0.6", "6", "6")

    )
}
