/*
 * Lists the home tabs and baby stages, each with a numeric id, a code string, a display label and
 * a title string resource, and looks entries up by id. Ids with no match fall back to the first
 * constant.
 */
package app.home.type;

import com.jalrolor.core.R;

public enum HomeType {
    MY_STAGE_ONE(0,"4040","备孕", R.string.home_type_d_sa),
    MY_STAGE_TWO(1,"4041","0至6个月", R.string.home_type_d_sb),
    MY_STAGE_THREE(2,"4042","7至12个月", R.string.home_type_d_sc),
    MY_STAGE_FOUR(3,"4043","1至3岁", R.string.home_type_d_sd),
    MY_STAGE_FIVE(4,"4044","4至6岁", R.string.home_type_d_se),
    MY_STAGE_SIX(5,"4045","7至12岁", R.string.home_type_d_sf),
    TE_HUI(6,"4094","淘特惠", R.string.home_type_a),
    YOU_HAO_HUO(7,"4092","有好货", R.string.home_type_b),
    CHAO_LIU_FAN(8,"4093","潮流范", R.string.home_type_c),
    /**
     * MU_YING shares code 4041 with MY_STAGE_TWO, so getCodeById returns the same code for ids -1
     * and 1.
     */
    MU_YING(-1,"4041","孕婴童", R.string.home_type_d);


    /**根据typeId匹配*/
    public int typeId;
    public String code;
    /**显示名称*/
    public String label;
    /**String resource*/
    public int titleRes;

    HomeType(int typeId,String code,String label,int titleRes) {
        this.typeId = typeId;
        this.code = code;
        this.label = label;
        this.titleRes=titleRes;
    }

    /**
     * Linear search over values(); an id with no match, such as 42, returns MY_STAGE_ONE, so
     * getCodeById(42) gives 4040.
     */
    public static HomeType fromId(int typeId){
        HomeType[] values=HomeType.values();
        for (HomeType value:values){
            if (value.typeId==typeId){
                return value;
            }
        }
        return values[0];
    }

    public static HomeType[] getRecommendedTypes(){
        // Each call builds a new array in this order: TE_HUI, YOU_HAO_HUO, CHAO_LIU_FAN, MU_YING.
        HomeType[] types={fromId(6),fromId(7),fromId(8),fromId(-1)};
        return types;
    }

    public static String getCodeById(int typeId){
        HomeType homeType=HomeType.fromId(typeId);
        return homeType.code;
    }

    public static HomeType[] getBabyStages(){
        HomeType[] types={fromId(0),fromId(1),fromId(2),fromId(3),fromId(4),fromId(5)};
        return types;
    }
}
