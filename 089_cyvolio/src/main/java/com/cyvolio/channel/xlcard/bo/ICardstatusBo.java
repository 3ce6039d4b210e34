/*
 * Declares a single lookup that maps a Cardstatus argument to a Cardstatus result.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Cardstatus;

public interface ICardstatusBo {
    Cardstatus getCardstatus(Cardstatus param);
}
