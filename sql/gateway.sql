-- database gateway: the pay gateway's tables (shared by the API program, the gateway and the task scheduler)
CREATE DATABASE IF NOT EXISTS gateway DEFAULT CHARACTER SET utf8mb4;
USE gateway;

-- task scheduler (009/077/078): task configs, one row per run, daily run counts
CREATE TABLE IF NOT EXISTS task_config (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    task_no VARCHAR(64) NOT NULL UNIQUE,
    task_name VARCHAR(128),
    project_name VARCHAR(128),
    project_no VARCHAR(64),
    task_class VARCHAR(255) NOT NULL,
    task_method VARCHAR(128) NOT NULL,
    initial_delay BIGINT NOT NULL DEFAULT 0,
    config_type VARCHAR(16) NOT NULL COMMENT 'cron, rate or delay',
    config_value VARCHAR(128) NOT NULL COMMENT 'cron expression, or interval in ms',
    param_type VARCHAR(255) COMMENT 'parameter classes, separated by ||',
    param_value VARCHAR(1024) COMMENT 'parameter values, separated by ||',
    in_use INT NOT NULL DEFAULT 1,
    remark VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS task_result (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    task_no VARCHAR(64) NOT NULL,
    balance_date DATE NOT NULL,
    start_time DATETIME,
    end_time DATETIME,
    cpu_time BIGINT,
    result INT NOT NULL COMMENT '1 success, 0 fail',
    heap_memory BIGINT,
    non_heap_memory BIGINT,
    remark TEXT,
    KEY idx_task_result (task_no, balance_date)
);
CREATE TABLE IF NOT EXISTS task_statistic (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    task_no VARCHAR(64) NOT NULL,
    balance_date DATE NOT NULL,
    success_count INT NOT NULL DEFAULT 0,
    fail_count INT NOT NULL DEFAULT 0,
    remark VARCHAR(255),
    UNIQUE KEY uk_task_statistic (task_no, balance_date)
);
-- day-end pay statistics of yesterday, every day at 01:30
INSERT IGNORE INTO task_config (task_no, task_name, project_name, project_no, task_class, task_method, initial_delay,
    config_type, config_value, param_type, param_value, in_use, remark)
VALUES ('PAYDAYEND', 'pay day-end statistics', 'task gateway', 'gateway',
    'com.cyvolio.channel.task.gateway.task.PayDayEndStatisticsTask', 'execute', 0,
    'cron', '0 30 1 * * ?', 'java.lang.String', '', 1, 'param: empty = yesterday, yyyy-MM-dd, or yyyy-MM-dd,yyyy-MM-dd');

-- pay orders (requests) and successful pay orders; amounts in cents
CREATE TABLE IF NOT EXISTS pay_order (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    biz_no VARCHAR(32),
    pay_type VARCHAR(16),
    order_type VARCHAR(8),
    status VARCHAR(8),
    xunlei_id VARCHAR(64),
    create_time DATETIME,
    KEY idx_pay_order_create (create_time)
);
CREATE TABLE IF NOT EXISTS pay_order_ok (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    biz_no VARCHAR(32),
    pay_type VARCHAR(16),
    order_type VARCHAR(8),
    xunlei_id VARCHAR(64),
    order_amt BIGINT,
    fact_amt BIGINT,
    balance_date DATE,
    KEY idx_pay_order_ok_balance (balance_date)
);
