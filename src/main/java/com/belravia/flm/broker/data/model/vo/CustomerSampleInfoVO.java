/*
 * Brief customer record, Serializable so it can be embedded in serialized objects; Referrals is an
 * untyped list.
 */
package com.belravia.flm.broker.data.model.vo;

import java.io.Serializable;
import java.util.List;

public class CustomerSampleInfoVO implements Serializable {
    public String ID;
    public String Name;
    public String Sex;
    public String Phone;
    public Object IdentityCard;
    public List<?> Referrals;
}
