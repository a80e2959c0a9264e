/*
 * Orders City objects by their initial string, keeping every "#" initial after all other initials;
 * the raw Comparator entry point casts both arguments to City.
 */
package cn.zaldarix.app.adapter;

import cn.zaldarix.app.bean.City;

import java.util.Comparator;

//按首字母排序，"#"排在最后
public class CityComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareCity((City) o1, (City) o2);
    }

    public int compareCity(City c1, City c2) {
        if (c2.initial.equals("#") && "#".equals(c1.initial)) {
            return 0;
        } else if (c2.initial.equals("#")) {
            // Only c2 is "#", so c1 sorts first: "B" against "#" gives -1.
            return 0 - 1;
        } else if (c1.initial.equals("#")) {
            return 1 - 0;
        } else
            return c1.initial.compareTo(c2.initial);
    }

}
