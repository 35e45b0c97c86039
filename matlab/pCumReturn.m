function result = pCumReturn(returns)
%PCUMRETURN Cumulative return of each row of periodic returns, as a column.
if ischar(returns)
    returns = str2num(returns);
end
result = prod(1 + returns, 2) - 1;
end
