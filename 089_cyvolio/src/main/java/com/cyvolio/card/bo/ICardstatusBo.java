/*
 * Declares a single lookup that takes a Cardstatus value and returns a Cardstatus.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Cardstatus;

public interface ICardstatusBo {

	public Cardstatus getCardstatus(Cardstatus cardstatus);

}
