CREATE DATABASE IF NOT EXISTS alarmcenter DEFAULT CHARACTER SET utf8mb4;
USE alarmcenter;

-- alarms received by /alarm/request; alarmed = 0 waits for the dispatch loop
CREATE TABLE IF NOT EXISTS alarm_data (
  id BIGINT NOT NULL AUTO_INCREMENT,
  alarm_id VARCHAR(128) NOT NULL,
  group_id VARCHAR(128) NULL,
  content TEXT NOT NULL,
  extra_json TEXT NULL,
  signature VARCHAR(64) NULL,
  alarmed TINYINT(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (id),
  KEY idx_alarm_data_alarmed (alarmed)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- alarm items: per alarm_id name, owner and strategy json
CREATE TABLE IF NOT EXISTS alarm_item (
  id BIGINT NOT NULL AUTO_INCREMENT,
  alarm_id VARCHAR(128) NOT NULL,
  name VARCHAR(128) NULL,
  owner VARCHAR(128) NULL,
  description VARCHAR(512) NULL,
  strategy TEXT NULL,
  in_use TINYINT(1) NOT NULL DEFAULT 1,
  target_list VARCHAR(512) NULL,
  alarm_type VARCHAR(32) NULL,
  create_time DATETIME NULL,
  update_time DATETIME NULL,
  PRIMARY KEY (id),
  KEY idx_alarm_item_alarm_id (alarm_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
ALTER TABLE alarm_item ADD COLUMN IF NOT EXISTS target_list VARCHAR(512) NULL, ADD COLUMN IF NOT EXISTS alarm_type VARCHAR(32) NULL,
  ADD COLUMN IF NOT EXISTS create_time DATETIME NULL, ADD COLUMN IF NOT EXISTS update_time DATETIME NULL;

-- contacts that alarms are sent to
CREATE TABLE IF NOT EXISTS contact (
  id BIGINT NOT NULL AUTO_INCREMENT,
  name VARCHAR(128) NOT NULL,
  email VARCHAR(256) NULL,
  mobile VARCHAR(32) NULL,
  extra_json TEXT NULL,
  in_use TINYINT(1) NOT NULL DEFAULT 1,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- DingTalk corps, group robots and phone -> DingTalk user of the DB service's /dingtalkCorps, /dingtalkRobots, /dingtalkMappers
CREATE TABLE IF NOT EXISTS dingtalk_corp (
  id BIGINT NOT NULL AUTO_INCREMENT,
  corp_id VARCHAR(128) NULL,
  corp_secret VARCHAR(256) NULL,
  name VARCHAR(128) NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS dingtalk_robot (
  id BIGINT NOT NULL AUTO_INCREMENT,
  name VARCHAR(128) NULL,
  access_token VARCHAR(256) NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS dingtalk_mapper (
  id BIGINT NOT NULL AUTO_INCREMENT,
  phone VARCHAR(32) NULL,
  corp_id VARCHAR(128) NULL,
  ding_talk_id VARCHAR(128) NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
