/*
 * Declares two lookups, each taking an example object and returning one record.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Superworkdesk;
import com.cyvolio.card.vo.Workdesk;

public interface IWorkdeskBo {
    public Workdesk findWorkdesk(Workdesk workdesk);

    public Superworkdesk findSuperworkdesk(Superworkdesk superworkdesk);
}
