-- Tables of the Oracle-dialect SQL, for H2 in Oracle mode. Runs at every start; keeps existing rows.
create table if not exists bd_corp (
  pk_corp varchar(50) primary key,
  unitcode varchar(50),
  unitname varchar(200),
  fathercorp varchar(50),
  isaccountcorp char(1),
  isdatacorp char(1),
  dr int
);
create table if not exists bd_account (
  pk_corp varchar(50) primary key,
  isaccountcorp char(1),
  isdatacorp char(1)
);
create table if not exists sm_user (
  cuserid varchar(50) primary key,
  user_code varchar(50),
  user_name varchar(200),
  pk_corp varchar(50),
  pk_creatcorp varchar(50),
  dr int
);
create table if not exists sm_role (
  pk_role varchar(50) primary key,
  pk_corp varchar(50),
  role_code varchar(50),
  role_name varchar(200),
  roletype int,
  resource_type int,
  role_memo varchar(200),
  dr int
);
create table if not exists sm_user_role (
  pk_user_role varchar(50) primary key,
  cuserid varchar(50),
  pk_role varchar(50),
  pk_corp varchar(50)
);
create table if not exists sm_funnode (
  pk_funnode varchar(50) primary key,
  fun_code varchar(50),
  fun_name varchar(200)
);
create table if not exists sm_power_func (
  pk_power varchar(50) primary key,
  pk_role varchar(50),
  resource_data_id varchar(50),
  iscommon_power char(1),
  orgtypecode int,
  pk_corp varchar(50)
);
create table if not exists sm_datacc (
  pk_relation varchar(50) primary key,
  pk_datacorp varchar(50),
  pk_acccorp varchar(50),
  ts varchar(19),
  dr int
);
create table if not exists ynt_cpaccount (
  pk_corp_account varchar(50) primary key,
  pk_corp varchar(50),
  accountcode varchar(50),
  accountname varchar(200),
  accountkind int,
  direction int,
  bisseal char(1)
);
create table if not exists bd_currency (
  pk_currency varchar(50) primary key,
  pk_corp varchar(50),
  currencycode varchar(50),
  currencyname varchar(200)
);
create table if not exists bd_tradecashflow (
  pk_tradecashflow varchar(50) primary key,
  pk_corp varchar(50),
  itemcode varchar(50),
  itemname varchar(200)
);
create table if not exists bd_abstracts (
  pk_abstracts varchar(50) primary key,
  pk_corp varchar(50),
  abstractscode varchar(50),
  abstractsname varchar(200),
  doperatedate varchar(10),
  dr int
);
