package com.cyvolio.card.dao;

/**
 * (Cardstatus)Dao
 */
public class CardstatusDaoImpl extends BaseDao implements ICardstatusDao{

}
