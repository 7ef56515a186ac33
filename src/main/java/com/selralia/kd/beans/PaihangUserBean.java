/*
 * Text content plus two lists of PaihangBean: list and me_pai.
 */
package com.selralia.kd.beans;

import java.util.List;

public class PaihangUserBean {

    public String content;
    public List<PaihangBean> list;
    public List<PaihangBean> me_pai;
}
